package app.measurement.ipc;

import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzq;

/**
 * The app's link to the measurement service: the bound service (null while none is bound) and
 * the runtime it works for.
 */
public final class ServiceClient {
    /**
     * Null while unbound. Tasks must read it and handle null themselves.
     */
    public MeasurementService service;
    public final MeasurementHost runtime;
    public long lastActive;

    public ServiceClient(MeasurementHost runtime) {
        this.runtime = runtime;
    }

    public void markActive() {
        // elapsedRealtime keeps counting through deep sleep and ignores changes to the wall clock.
        this.lastActive = SystemClock.elapsedRealtime();
    }

    public void checkOnWorker() {
        this.runtime.scheduler.checkOnSchedulerThread();
    }

    public void checkClientReady() {
        MeasurementHost.requireInitialized(this.runtime);
    }

    public zzq buildAppInfo(boolean includeConsent) {
        // An unset (null) measurementEnabled is sent as false. Consent is sent only when
        // includeConsent is true.
        return new zzq(this.runtime.idProvider().getAppId(), includeConsent ? this.runtime.consent : null, Boolean.TRUE.equals(this.runtime.measurementEnabled));
    }

    /**
     * Runs a task that talks to the service; the task itself handles a service that is not bound.
     */
    public void runOnService(Runnable task) {
        // Runs synchronously on the calling thread.
        task.run();
    }
}
