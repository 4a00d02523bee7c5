/*
 * Pushes a runtime's default event parameters to the measurement service as one task, reading the
 * service reference from the shared ServiceClient when it runs rather than when it is built. A
 * null service or a failed remote call ends in an error log line, and only a call that returns
 * normally stamps the client as active.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

/**
 * Sends the default event parameters to the service, or logs when none is bound.
 */
public final class DefaultEventParamsTask implements Runnable {
    public final ServiceClient client;
    public final zzq appInfo;
    public final Bundle params;

    public DefaultEventParamsTask(ServiceClient client, zzq appInfo, Bundle params) {
        this.client = client;
        this.appInfo = appInfo;
        this.params = params;
    }

    @Override
    public void run() {
        MeasurementService service = this.client.service;
        Logger logger = this.client.runtime.logger;
        if (service == null) {
            logger.error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            service.setDefaultEventParams(this.params, this.appInfo);
            this.client.markActive();
        } catch (RemoteException e) {
            logger.error.logWithArg(e, "Failed to send default event parameters to service");
        }
    }
}
