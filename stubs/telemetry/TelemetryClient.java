package telemetry;

import android.os.IBinder;

import clients.BaseClient;

/**
 * Stand-in for the Play services telemetry client (not served): its service talks to the binder.
 */
public class TelemetryClient extends BaseClient {
    public TelemetryClient(IBinder binder) {
        super(binder);
    }

    @Override
    protected Object createService(IBinder binder) {
        return new TelemetryService(binder);
    }
}
