/*
 * Serves the measurement calls against one MeasurementManager. Argument and caller checks run on
 * the calling binder thread. Writes are then posted to the worker and return at once, while reads
 * are submitted and block until the worker answers. Because that worker runs one task at a time in
 * the order received, a read sees every write posted before it. The manager's collections are
 * touched by this class only inside those tasks.
 */
package app.measurement.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * The measurement service: checks each call's caller and app, then changes or reads the manager's
 * store on the manager's scheduler.
 */
public final class MeasurementServiceImpl extends MeasurementServiceStub {
    public final MeasurementManager manager;

    public MeasurementServiceImpl(MeasurementManager manager) {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
        this.manager = manager;
    }

    @Override
    public void sendEvent(zzaw event, zzq appInfo) {
        common.Checks.checkNotNull(event);
        checkAppInfo(appInfo);
        runOnWorker(() -> {
            // The enabled flag is read from the app info passed in; a disabled app's event is
            // dropped without a log.
            if (appInfo.measurementEnabled) {
                this.manager.storeEvent(appInfo.c, event);
            }
        });
    }

    @Override
    public void setUserProperty(zzlc property, zzq appInfo) {
        common.Checks.checkNotNull(property);
        checkAppInfo(appInfo);
        runOnWorker(() -> {
            // Any stored property of this app with the same name is removed before adding, so each
            // app holds at most one property per name.
            this.manager.userProperties.removeIf(stored -> stored.appId.equals(appInfo.c) && stored.name.equals(property.name));
            // A null value removes the property.
            if (property.value != null) {
                this.manager.userProperties.add(new UserProperty(appInfo.c, property.origin, property.name, property.timestamp, property.value));
            }
        });
    }

    @Override
    public void setupApp(zzq appInfo) {
        checkAppInfo(appInfo);
        // Both tasks go to the same single worker, so the app info is in apps before the
        // ServiceTask runs.
        runOnWorker(() -> this.manager.apps.put(appInfo.c, appInfo));
        runOnWorker(new ServiceTask(this, 0, appInfo));
    }

    @Override
    public List getUserAttributes(String appId, String origin, String prefix, boolean includeReserved) {
        // A null app id skips the caller check and searches every app's properties.
        if (appId != null) {
            checkCallerPackage(appId, true);
        }
        return query(() -> toParcels(this.manager.findUserProperties(appId, origin, prefix, includeReserved)));
    }

    @Override
    public void uploadBatch(zzq appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(() -> {
            // remove returns the list and drops it from events in one step, so each batch is moved
            // once; later events start a new list.
            List<zzaw> pending = this.manager.events.remove(appInfo.c);
            if (pending != null) {
                this.manager.uploaded.computeIfAbsent(appInfo.c, key -> new ArrayList<>()).addAll(pending);
            }
        });
    }

    @Override
    public void setConditionalUserProperty(zzac conditionalProperty, zzq appInfo) {
        common.Checks.checkNotNull(conditionalProperty);
        common.Checks.checkNotNull(conditionalProperty.e);
        checkAppInfo(appInfo);
        // The object built from the argument gets the app info's checked c value, so the stored
        // entry belongs to the app that passed the checks, whatever c held on the way in.
        zzac propertyCopy = new zzac(conditionalProperty);
        propertyCopy.c = appInfo.c;
        runOnWorker(new ConditionalPropertyTask(this, propertyCopy));
    }

    /**
     * The event with the app's default event parameters under its own, as parcel bytes.
     */
    @Override
    public byte[] processEventBundle(zzaw event, String appId) {
        common.Checks.checkNotEmpty(appId);
        common.Checks.checkNotNull(event);
        checkCallerPackage(appId, true);
        return query(() -> {
            Bundle defaults = this.manager.defaultEventParams.get(appId);
            // Example: defaults {a=1, b=2} and event params {b=3} give {a=1, b=3}. The defaults
            // are copied first, and putAll lets the event's own values win.
            Bundle params = defaults != null ? new Bundle(defaults) : new Bundle();
            if (event.params != null) {
                params.putAll(event.params);
            }
            // The parcel is recycled after marshall copies its contents out, which returns it to
            // the platform pool.
            Parcel parcel = Parcel.obtain();
            new zzaw(event.name, params, event.origin, event.timestamp).writeToParcel(parcel, 0);
            byte[] bundled = parcel.marshall();
            parcel.recycle();
            return bundled;
        });
    }

    @Override
    public void recordTimedEvent(long timestamp, String name, String origin, String value) {
        // The bundle is built on the calling thread; only the list append waits for the worker.
        Bundle params = new Bundle();
        params.putString("value", value);
        runOnWorker(() -> this.manager.timedEvents.add(new zzaw(name, params, origin, timestamp)));
    }

    @Override
    public String getAppInstanceId(zzq appInfo) {
        checkAppInfo(appInfo);
        // The id is made once per app and kept until reset or clearData removes it; a random UUID
        // without its four hyphens leaves 32 hex characters.
        return query(() -> this.manager.instanceIds.computeIfAbsent(appInfo.c, key -> UUID.randomUUID().toString().replace("-", "")));
    }

    @Override
    public List getUserAttributesForApp(String origin, String prefix, boolean includeReserved, zzq appInfo) {
        checkAppInfo(appInfo);
        return query(() -> toParcels(this.manager.findUserProperties(appInfo.c, origin, prefix, includeReserved)));
    }

    @Override
    public List getConditionalUserProperties(String origin, String prefix, zzq appInfo) {
        checkAppInfo(appInfo);
        return query(() -> this.manager.findConditionalProperties(appInfo.c, origin, prefix));
    }

    @Override
    public List queryConditionalUserProperties(String appId, String origin, String prefix) {
        if (appId != null) {
            checkCallerPackage(appId, true);
        }
        return query(() -> this.manager.findConditionalProperties(appId, origin, prefix));
    }

    @Override
    public void sendResetData(zzq appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(() -> this.manager.reset(appInfo.c));
    }

    @Override
    public void setDefaultEventParams(Bundle bundle, zzq appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(() -> {
            // A null bundle clears the app's defaults; otherwise a copy is stored, so later edits
            // by the caller don't change it.
            if (bundle == null) {
                this.manager.defaultEventParams.remove(appInfo.c);
            } else {
                this.manager.defaultEventParams.put(appInfo.c, new Bundle(bundle));
            }
        });
    }

    /**
     * Forgets everything kept for the app.
     */
    @Override
    public void clearData(zzq appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(() -> {
            this.manager.reset(appInfo.c);
            this.manager.conditionalProperties.removeIf(property -> property.c.equals(appInfo.c));
            this.manager.consents.remove(appInfo.c);
            this.manager.apps.remove(appInfo.c);
        });
    }

    /**
     * The package must belong to the calling uid; with allowOwnUid a call from this app's own uid
     * may name any package.
     */
    public void checkCallerPackage(String packageName, boolean allowOwnUid) {
        if (TextUtils.isEmpty(packageName)) {
            this.manager.logger().error.log("Measurement Service called without app package");
            throw new SecurityException("Measurement Service called without app package");
        }
        // This is the uid of the process making the current binder call, or this process's own uid
        // when no call is in progress.
        int uid = Binder.getCallingUid();
        // With allowOwnUid, calls from this process pass for any package; every caller in this
        // file passes true.
        if (allowOwnUid && uid == Process.myUid()) {
            return;
        }
        String[] packages = this.manager.context.getPackageManager().getPackagesForUid(uid);
        // getPackagesForUid can return null for an unknown uid, and both that case and a package
        // outside the list end in SecurityException after an error log.
        if (packages == null || !Arrays.asList(packages).contains(packageName)) {
            this.manager.logger().error.logWithArg(Logger.appIdArg(packageName), "Measurement Service called with invalid calling package. appId");
            throw new SecurityException("Unknown calling package name '" + packageName + "'.");
        }
    }

    public void checkAppInfo(zzq appInfo) {
        common.Checks.checkNotNull(appInfo);
        common.Checks.checkNotEmpty(appInfo.c);
        checkCallerPackage(appInfo.c, true);
    }

    public void runOnWorker(Runnable task) {
        this.manager.scheduler().post(task);
    }

    private <T> T query(Callable<T> reader) {
        try {
            // Blocks the calling thread until the worker has run the reader; tasks posted earlier
            // run first, so the read sees their writes.
            return this.manager.scheduler().submitTask(reader).get();
        } catch (InterruptedException | ExecutionException e) {
            this.manager.logger().error.logWithArg(e, "Failed to read the measurement store");
            return null;
        }
    }

    private static List<zzlc> toParcels(List<UserProperty> properties) {
        List<zzlc> parcels = new ArrayList<>(properties.size());
        for (UserProperty property : properties) {
            parcels.add(new zzlc(property));
        }
        return parcels;
    }
}
