/*
 * A Runnable holding two untyped values that does one of five jobs chosen by kind. Kind 0 forwards
 * a consent failure as an error. Kind 1 fills an AtomicReference with a string setting and wakes
 * its waiter. Kind 2 sends a setup request to a measurement service. Kind 3 installs an event
 * interceptor. Any other kind drains queued job work items. The three-argument constructor lets
 * callers pick the kind, and run() casts the values to match it.
 */
package app.tasks;

import app.measurement.ipc.ConfigFlag;
import app.measurement.ipc.EventManager;
import app.measurement.ipc.Flags;
import app.measurement.ipc.Logger;
import app.measurement.ipc.MeasurementConfig;
import app.measurement.ipc.MeasurementHost;
import app.measurement.ipc.MeasurementService;
import app.measurement.ipc.ServiceClient;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzq;
import com.yandex.metrica.ConfigurationJobService;
import com.yandex.metrica.impl.ob.P6_2;

import interception.Interceptor;

import java.util.concurrent.atomic.AtomicReference;

public final class WorkerTask implements Runnable {
    // Selects which of the tasks run() performs.
    public final int kind;
    /**
     * Unlike DispatchTask, the consent failure is kept here and the handler in first.
     */
    public final Object second;
    public final Object first;

    public WorkerTask(consentflow.UpdateErrorHandler handler, ConsentFailure failure) {
        this.kind = 0;
        this.first = handler;
        this.second = failure;
    }

    /**
     * Any kind outside 0 to 3 falls to the job-work branch in run().
     */
    public WorkerTask(Object secondArg, int kind, Object firstArg) {
        this.kind = kind;
        this.second = secondArg;
        this.first = firstArg;
    }

    @Override
    public final void run() {
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.kind) {
            case 0:
                consentapi.ConsentError error = ((ConsentFailure) secondValue).toError();
                ((consentflow.UpdateErrorHandler) firstValue).onError(error);
                return;
            case 1:
                // The lock on the reference is required because notify() throws
                // IllegalMonitorStateException unless the caller holds the object's monitor.
                synchronized (((AtomicReference) firstValue)) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) firstValue;

                        EventManager eventModule = (EventManager) secondValue;
                        MeasurementHost app = eventModule.host;
                        MeasurementConfig config = app.config;
                        String appId = app.idProvider().getAppId();
                        ConfigFlag flag = Flags.STRING_SETTING;
                        // With no app id, the flag's value for null is stored; otherwise the flag
                        // is looked up for that app id under the flag's key.
                        atomicReference.set((String) (appId == null ? flag.get(null) : flag.get(config.source.lookup(appId, flag.key))));
                    } finally {
                        // Wakes the thread waiting on the reference.
                        firstValue.notify();
                    }
                }
                return;

            case 2:
                zzq request = (zzq) firstValue;
                ServiceClient client = (ServiceClient) secondValue;
                MeasurementService measurementService = client.service;
                MeasurementHost measurementApp = client.runtime;
                // Without a connected service, the failure is logged and nothing is sent.
                if (measurementService == null) {
                    Logger log = measurementApp.logger;
                    MeasurementHost.requireInitialized(log);
                    log.error.log("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    common.Checks.checkNotNull(request);
                    measurementService.setupApp(request);
                    // The client is marked active only after setupApp returns without an
                    // exception.
                    client.markActive();
                    return;
                } catch (RemoteException exception) {
                    Logger log2 = measurementApp.logger;
                    MeasurementHost.requireInitialized(log2);
                    log2.error.logWithArg(exception, "Failed to send measurementEnabled to the service");
                    return;
                }
            case 3:
                Interceptor interceptor = (Interceptor) firstValue;
                EventManager dynamiteEvents = ((AppMeasurementDynamiteService) secondValue).c.events;
                // The events module must be ready and on its own thread before its interceptor is
                // changed.
                MeasurementHost.requireReady(dynamiteEvents);
                dynamiteEvents.checkThread();
                dynamiteEvents.checkReady();
                Interceptor current = dynamiteEvents.interceptor;
                // Setting the same interceptor again passes. A different one passes only when none
                // is set, so replacing one or clearing it with null fails checkState.
                if (interceptor != current) {
                    common.Checks.checkState("EventInterceptor already set.", current == null);
                }
                dynamiteEvents.interceptor = interceptor;
                return;


            default:
                JobParameters jobParameters = (JobParameters) firstValue;
                ConfigurationJobService configurationJobService = (ConfigurationJobService) secondValue;
                // Throws NullPointerException at once if the service is null.
                configurationJobService.getClass();
                try {
                    JobWorkItem workItem = jobParameters.dequeueWork();
                    // Work is pulled item by item until dequeueWork returns null.
                    while (workItem != null) {
                        Intent intent = workItem.getIntent();
                        if (intent != null) {
                            // The handler is found by intent action; a found handler is given a
                            // callback holding this work item, and the item is not completed here.
                            P6_2 handler = (P6_2) configurationJobService.e.get(intent.getAction());
                            if (handler != null) {
                                configurationJobService.c.a(handler, intent.getExtras(), new support.JobWorkCallback(configurationJobService, jobParameters, workItem));
                                workItem = jobParameters.dequeueWork();
                                continue;
                            }
                        }
                        // Items with no intent or no handler for their action are completed at
                        // once.
                        jobParameters.completeWork(workItem);
                        workItem = jobParameters.dequeueWork();
                    }
                    return;
                } catch (Throwable unused) {
                    configurationJobService.jobFinished(jobParameters, true);
                    return;
                }
        }

    }

}
