package app.measurement.ipc;

import android.os.Bundle;

import interception.Interceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app-side event manager: the runtime it belongs to, where error events go, and the event
 * interceptor.
 */
public final class EventManager {
    public final MeasurementHost host;
    public Function1<Bundle, Unit> errorCallback;
    public Interceptor interceptor;

    public EventManager(MeasurementHost host) {
        this.host = host;
        // By default each error bundle is logged as a warning. Replace errorCallback to send
        // errors somewhere else.
        this.errorCallback = error -> {
            host.logger.warn.logWithArg(error, "Measurement error");
            return Unit.INSTANCE;
        };
    }

    /**
     * Throws IllegalStateException unless called on the host scheduler's worker thread.
     */
    public void checkThread() {
        this.host.scheduler.checkOnSchedulerThread();
    }

    public void checkReady() {
        MeasurementHost.requireInitialized(this.host);
    }
}
