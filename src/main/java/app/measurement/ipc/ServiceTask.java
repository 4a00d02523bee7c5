/*
 * Runs one of five jobs chosen by type, with target and payload holding that job's inputs. Type 0
 * applies the consent carried in an app info, and type 1 merges and stores default event
 * parameters. Type 2 fills an AtomicReference with a flag value and wakes its waiters, and type 3
 * sends the measurement-enabled state to a listener. Any other type logs an event through the
 * payload's logger and calls the target back. The two constructors differ only in argument order.
 */
package app.measurement.ipc;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceTask implements Runnable {

    /**
     * Picks the branch in run; the casts applied to target and payload depend on it, so a
     * mismatched pair throws ClassCastException.
     */
    public final int type;
    public final Object payload;
    public final Object target;

    public ServiceTask(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MeasurementServiceImpl service = (MeasurementServiceImpl) target;
                MeasurementManager manager = service.manager;
                manager.ensureInitialized();
                // Must run on the scheduler thread with the manager started; these checks come
                // before any consent is read or stored.
                manager.scheduler().checkOnSchedulerThread();
                manager.checkStarted();
                zzq appInfo = (zzq) this.payload;
                String packageName = appInfo.c;
                common.Checks.checkNotEmpty(packageName);
                ConsentSettings consent = ConsentSettings.parse(appInfo.x);
                // The previous consent is read before storeConsent replaces it, so changedFrom
                // compares old and new; reading it afterwards would compare the new value with
                // itself.
                ConsentSettings previous = manager.getConsent(packageName);
                manager.logger().verbose.logWithArgs(packageName, "Setting consent, package, consent", consent);
                manager.storeConsent(packageName, consent);
                // Only the consent types present in the new settings are compared, and
                // onConsentChanged runs only when changedFrom reports a change for them.
                ConsentType[] values = consent.states.keySet().toArray(new ConsentType[0]);
                if (consent.changedFrom(previous, values)) {
                    manager.onConsentChanged(appInfo);
                }
                return;
            case 1:
                EventManager eventManager = (EventManager) payload;
                MeasurementHost host = eventManager.host;

                Bundle params = (Bundle) target;
                // A null bundle clears the stored defaults to an empty Bundle and sends nothing to
                // the service.
                if (params != null) {
                    MeasurementHost.requireInitialized(host.preferences);
                    Bundle defaults = host.preferences.defaultEventParams.load();
                    for (String key : params.keySet()) {
                        Object value = params.get(key);
                        // Null, String, Long and Double are the accepted value types. A null value
                        // removes that key from the stored defaults, unless the name is reserved,
                        // which only produces a warning.
                        if (value == null || value instanceof String || value instanceof Long || value instanceof Double) {
                            if (MeasurementUtils.isReservedName(key)) {
                                MeasurementHost.requireReady(host.logger);
                                host.logger.warn.logWithArg(key, "Invalid default event parameter name. Name");
                            } else if (value == null) {
                                defaults.remove(key);
                            } else {
                                MeasurementHost.requireInitialized(host.utils);
                                // Values that fail isValidValue are not added here.
                                if (host.utils.isValidValue("param", key, 100, value)) {
                                    host.utils.putValue(key, value, defaults);
                                }
                            }
                        } else {
                            MeasurementHost.requireInitialized(host.utils);
                            if (MeasurementUtils.isBundleValue(value)) {
                                // Error 27 is reported only for a bundle value (a Bundle, a Parcelable
                                // array or an ArrayList); any other unsupported type is only logged.
                                MeasurementUtils.reportError(eventManager.errorCallback, null, 27, null, null, 0);
                            }
                            MeasurementHost.requireReady(host.logger);
                            host.logger.warn.logWithArgs(key, "Invalid default event parameter type. Name, value", value);
                        }
                    }
                    MeasurementHost.requireInitialized(host.utils);
                    int limit = host.config.getMaxEventParams(); // size limit
                    if (defaults.size() > limit) {
                        // The names are copied into a TreeSet so that removing entries from
                        // defaults does not disturb the iteration, and names past the limit in
                        // sorted order are dropped. With a limit of 2 and keys c, a, b, the order
                        // is a, b, c, and only c is removed.
                        TreeSet sortedNames = new TreeSet(defaults.keySet());
                        Iterator iterator = sortedNames.iterator();
                        for (int index = 0; iterator.hasNext(); index++) {
                            Object name = iterator.next();
                            if (index >= limit) {
                                defaults.remove((String) name);
                            }
                        }
                        MeasurementHost.requireInitialized(host.utils);
                        // Error 26 is reported once per call, however many names were dropped.
                        MeasurementUtils.reportError(eventManager.errorCallback, null, 26, null, null, 0);
                        MeasurementHost.requireReady(host.logger);
                        host.logger.warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    MeasurementHost.requireInitialized(host.preferences);
                    // The trimmed defaults are stored first and then sent to the service through a
                    // DefaultEventParamsTask built with the client's app info.
                    host.preferences.defaultEventParams.store(defaults);
                    ServiceClient client = host.serviceClient();
                    client.checkOnWorker();
                    client.checkClientReady();
                    zzq clientAppInfo = client.buildAppInfo(false);
                    client.runOnService(new DefaultEventParamsTask(client, clientAppInfo, defaults));
                } else {
                    MeasurementHost.requireInitialized(host.preferences);
                    Bundle cleared = new Bundle();
                    host.preferences.defaultEventParams.store(cleared);
                }
                return;
            case 2:
                // Holding the reference's monitor is required for notify. The finally block wakes
                // a waiting thread even if reading the flag throws, in which case the reference
                // keeps its earlier value.
                synchronized ((AtomicReference) this.payload) {
                    try {
                        AtomicReference reference = (AtomicReference) this.payload;
                        MeasurementHost callerHost = ((EventManager) target).host;
                        reference.set(callerHost.config.getFlagValue(callerHost.idProvider().getAppId(), Flags.QUERY_FLAG));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            case 3:
                AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) target;
                MeasurementUtils utils = dynamiteService.c.utils;
                MeasurementHost.requireInitialized(utils);
                MeasurementHost dynamiteHost = dynamiteService.c;
                // A null measurementEnabled counts as false.
                boolean enabled = dynamiteHost.measurementEnabled != null && dynamiteHost.measurementEnabled;
                utils.sendBoolean((Z_2) this.payload, enabled);
                return;
            default:
                // Any type other than 0 to 3 lands here, which casts payload and target to the
                // classes shown.
                logging.BillingEventLogger billingLogger = ((com.android.billingclient.api.b_2) this.payload).f;
                com.android.billingclient.api.e result = com.android.billingclient.api.s_2.m;
                billingLogger.logEvent(events.BillingEvents.create(24, 11, result));
                ((com.android.billingclient.api.g_2) this.target).b(result, null);
        }
    }

    // the boolean only selects this argument order
    public ServiceTask(Object payload, Object target, int type, boolean marker) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }
}
