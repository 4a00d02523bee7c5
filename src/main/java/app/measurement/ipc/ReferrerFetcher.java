package app.measurement.ipc;

/**
 * Fetches the install referrer for the measurement runtime.
 */
public final class ReferrerFetcher {
    public final MeasurementHost app;

    public ReferrerFetcher(MeasurementHost app) {
        // Keeps the runtime reference exactly as given, without checking it.
        this.app = app;
    }
}
