/*
 * Runnable that, when run, appends one event to the service manager's per-package event list, the
 * same list sendEvent writes to. Like other changes to that store, it belongs on the manager's
 * scheduler thread.
 */
package app.measurement.ipc;

import com.google.android.gms.measurement.internal.zzaw;

/**
 * Stores an event forwarded for a package.
 */
public final class EventForwardTask implements Runnable {
    public final MeasurementServiceImpl service;
    public final String packageName;
    public final int kind;
    public final zzaw event;

    public EventForwardTask(MeasurementServiceImpl service, String packageName, int kind, zzaw event) {
        this.service = service;
        this.packageName = packageName;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        this.service.manager.storeEvent(this.packageName, this.event);
    }
}
