/*
 * A Runnable holding two untyped values that does one of three jobs, chosen by kind, which is
 * fixed by the constructor used. Kind 0 turns a ConsentFailure into a ConsentError for an error
 * handler. Kind 1 asks an install referrer service about a package. Kind 2 puts a date-format
 * error on a text input. run() casts first and second back by kind, so values that do not match
 * their kind throw ClassCastException.
 */
package app.tasks;

import app.measurement.ipc.Logger;
import app.measurement.ipc.MeasurementHost;
import app.measurement.ipc.ReferrerConnection;
import app.measurement.ipc.ReferrerFetcher;
import app.measurement.ipc.Scheduler;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.N_2;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import norbedor.maker.police.uniform.photoeditor.R;

public final class DispatchTask implements Runnable {
    // Selects which of the tasks run() performs.
    public final int kind;
    /**
     * The failure, the referrer connection or the date input, depending on kind.
     */
    public final Object first;
    /**
     * The error handler, the service or the expected date pattern, depending on kind.
     */
    public final Object second;


    /**
     * The ServiceConnection argument is not stored and is never used by run().
     */
    public DispatchTask(ReferrerConnection connection, N_2 service, ServiceConnection serviceConnection) {
        this.kind = 1;
        this.first = connection;
        this.second = service;
    }

    /**
     * The handler goes into second and the failure into first, the reverse of WorkerTask's
     * matching constructor.
     */
    public DispatchTask(consentflow.UpdateErrorHandler handler, ConsentFailure failure) {
        this.kind = 0;
        this.second = handler;
        this.first = failure;
    }

    public DispatchTask(c_2 dateInput, String pattern) {
        this.kind = 2;
        this.first = dateInput;
        this.second = pattern;
    }

    @Override
    public final void run() {
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.kind) {
            case 0:
                // Converts the failure to an error and passes it to the handler.
                consentapi.ConsentError error = ((ConsentFailure) firstValue).toError();
                ((consentflow.UpdateErrorHandler) secondValue).onError(error);
                return;
            case 1:
                ReferrerConnection connection = (ReferrerConnection) firstValue;
                ReferrerFetcher fetcher = connection.fetcher;
                N_2 service = (N_2) secondValue;
                MeasurementHost app = fetcher.app;
                Scheduler scheduler = app.scheduler;
                // The scheduler must be initialized and this must run on its thread before the
                // service is called.
                MeasurementHost.requireInitialized(scheduler);
                scheduler.checkOnSchedulerThread();
                Bundle bundle = new Bundle();
                // The request bundle carries only the connection's package name.
                bundle.putString("package_name", connection.packageName);
                try {
                    Bundle response = service.q(bundle);
                    // A null response is only logged; a non-null response is not read here.
                    if (response == null) {
                        Logger logger = app.logger;
                        MeasurementHost.requireInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception exception) {
                    Logger logger2 = app.logger;
                    MeasurementHost.requireInitialized(logger2);
                    logger2.error.logWithArg(exception.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                // The thread check repeats after the call, and then this case always ends by
                // throwing IllegalStateException.
                Scheduler scheduler2 = app.scheduler;
                MeasurementHost.requireInitialized(scheduler2);
                scheduler2.checkOnSchedulerThread();
                throw new IllegalStateException("Unexpected call on client side");
            // Covers kind 2 and any other kind value.
            default:
                c_2 dateInput = (c_2) firstValue;
                TextInputLayout textInputLayout = dateInput.c;
                DateFormat dateFormat = dateInput.d;
                Context context = textInputLayout.getContext();
                // The error text has three lines: the invalid-format message, the expected pattern
                // from second, and an example made by formatting the current UTC time with the
                // input's DateFormat.
                textInputLayout.setError(context.getString(R.string.mtrl_picker_invalid_format) + "\n" + String.format(context.getString(R.string.mtrl_picker_invalid_format_use), (String) secondValue) + "\n" + String.format(context.getString(R.string.mtrl_picker_invalid_format_example), dateFormat.format(new Date(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis()))));
                dateInput.a();
                return;
        }
    }
}
