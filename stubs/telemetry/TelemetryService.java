package telemetry;

import android.os.IBinder;

import binder.RemoteProxy;

/**
 * Stand-in for the Play services telemetry service proxy (not served).
 */
public class TelemetryService extends RemoteProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public TelemetryService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
