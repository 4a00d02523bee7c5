/*
 * Asks the measurement service to bundle one event for an app id, then hands the resulting bytes
 * to the listener through host.utils.sendBytes. The bytes are null when the service is absent or
 * the call fails.
 */
package app.measurement.ipc;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.measurement.internal.zzaw;

public final class EventBundleTask implements Runnable {
    public final ServiceClient owner;
    public final zzaw event;
    public final String appId;
    public final Z_2 listener;

    public EventBundleTask(ServiceClient owner, zzaw event, String appId, Z_2 listener) {
        this.owner = owner;
        this.event = event;
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Stays null unless processEventBundle returns, so each failure path reports null to the
        // listener.
        byte[] bundled = null;
        ServiceClient client = this.owner;
        try {
            try {
                MeasurementService service = client.service;
                if (service == null) {
                    MeasurementHost host = client.runtime;

                    MeasurementHost.requireReady(host.logger);
                    host.logger.error.log("Discarding data. Failed to send event to service to bundle");
                } else {
                    bundled = service.processEventBundle(this.event, this.appId);
                    // Reached only after a successful call; a null service or a RemoteException
                    // skips it.
                    client.markActive();
                }
            } catch (RemoteException e) {
                Logger logger = client.runtime.logger;
                MeasurementHost.requireReady(logger);
                logger.error.logWithArg(e, "Failed to send event to the service to bundle");
            }
        } catch (Throwable t) {
            MeasurementHost host = client.runtime;
            MeasurementHost.requireInitialized(host.utils);
            host.utils.sendBytes(this.listener, bundled);
            throw t;
        }
        MeasurementHost host = client.runtime;
        MeasurementHost.requireInitialized(host.utils);
        host.utils.sendBytes(this.listener, bundled);
    }
}
