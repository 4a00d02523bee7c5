/*
 * Holds every app's measurement data in plain, unsynchronized collections keyed by an app or
 * package string, along with its own single-thread Scheduler and Logger, which the service uses to
 * run and log work. Changes come either through this class's methods or straight through its
 * public fields. checkStarted throws until ensureInitialized has been called, and nothing else
 * here reads that flag. reset keeps consent, app info and conditional properties, and the
 * service's clearData removes those as well.
 */
package app.measurement.ipc;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The measurement service's store, per app id. It is changed and read on its scheduler's thread
 * only.
 */
public final class MeasurementManager {
    public final Context context;
    public final Map<String, zzq> apps = new HashMap<>();
    public final Map<String, ConsentSettings> consents = new HashMap<>();
    /**
     * Events waiting for uploadBatch, which moves an app's whole list into uploaded.
     */
    public final Map<String, List<zzaw>> events = new HashMap<>();
    public final Map<String, List<zzaw>> uploaded = new HashMap<>();
    public final List<zzaw> timedEvents = new ArrayList<>();
    public final List<UserProperty> userProperties = new ArrayList<>();
    public final List<zzac> conditionalProperties = new ArrayList<>();
    public final Map<String, Bundle> defaultEventParams = new HashMap<>();
    public final Map<String, String> instanceIds = new HashMap<>();
    /**
     * A separate worker from any MeasurementHost scheduler, so store work here is ordered only
     * against other tasks posted to this manager.
     */
    private final Scheduler scheduler = new Scheduler();
    private final Logger logger = new Logger();
    private boolean initialized;

    public MeasurementManager(Context context) {
        this.context = context;
    }

    public Scheduler scheduler() {
        return this.scheduler;
    }

    public Logger logger() {
        return this.logger;
    }

    public void ensureInitialized() {
        this.initialized = true;
    }

    public void checkStarted() {
        if (!this.initialized) {
            throw new IllegalStateException("Measurement manager is not initialized");
        }
    }

    /**
     * An app with no stored entry gets whatever ConsentSettings.parse returns for null, built on
     * each call and never stored.
     */
    public ConsentSettings getConsent(String packageName) {
        ConsentSettings consent = this.consents.get(packageName);
        return consent != null ? consent : ConsentSettings.parse(null);
    }

    public void storeConsent(String packageName, ConsentSettings consent) {
        this.consents.put(packageName, consent);
    }

    public void onConsentChanged(zzq appInfo) {
        this.logger.verbose.logWithArg(appInfo.c, "Consent changed, package");
    }

    public void storeEvent(String appId, zzaw event) {
        this.events.computeIfAbsent(appId, key -> new ArrayList<>()).add(event);
    }

    /**
     * Example: for appId "a", origin null, prefix "ga" and includeReserved false, a property named
     * "ga_x" is skipped because the name is reserved; with includeReserved true, every property of
     * app "a" whose name starts with "ga" is returned.
     */
    public List<UserProperty> findUserProperties(String appId, String origin, String prefix, boolean includeReserved) {
        List<UserProperty> found = new ArrayList<>();
        for (UserProperty property : this.userProperties) {
            if (matches(appId, property.appId, origin, property.origin, prefix, property.name)
                    && (includeReserved || !MeasurementUtils.isReservedName(property.name))) {
                found.add(property);
            }
        }
        return found;
    }

    public List<zzac> findConditionalProperties(String appId, String origin, String prefix) {
        List<zzac> found = new ArrayList<>();
        for (zzac property : this.conditionalProperties) {
            if (matches(appId, property.c, origin, property.d, prefix, property.e.name)) {
                // Each match is passed through zzac's copy constructor and not returned as is.
                found.add(new zzac(property));
            }
        }
        return found;
    }

    /**
     * Forgets what the app measured: events, user properties, default event parameters and its
     * instance id.
     */
    public void reset(String appId) {
        this.events.remove(appId);
        this.uploaded.remove(appId);
        this.userProperties.removeIf(property -> property.appId.equals(appId));
        this.defaultEventParams.remove(appId);
        this.instanceIds.remove(appId);
    }

    // A null app id, origin or prefix matches any.
    private static boolean matches(String appId, String propertyAppId, String origin, String propertyOrigin, String prefix, String name) {
        return (appId == null || appId.equals(propertyAppId)) && (origin == null || origin.equals(propertyOrigin))
                && (prefix == null || name.startsWith(prefix));
    }
}
