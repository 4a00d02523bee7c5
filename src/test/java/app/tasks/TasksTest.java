/*
 * Exercises WorkerTask and DispatchTask, runnables built from a target, an int kind or a value,
 * and an argument. Each test pairs them with a different target and checks the effect on it:
 * consent error handling, a per-app string setting, the measurement service client, the
 * interceptor, a job service's work queue, referrer requests and date validation. Some tasks run
 * on the test thread, while others go through runOnWorker, which runs them on the host's scheduler
 * and returns their failure. WorkQueue supplies JobParameters whose work items come from a deque
 * and records each completed item.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ContextThemeWrapper;

import app.measurement.ipc.MeasurementHost;
import app.measurement.ipc.MeasurementManager;
import app.measurement.ipc.MeasurementServiceImpl;
import app.measurement.ipc.MeasurementServiceProxy;
import app.measurement.ipc.ReferrerConnection;
import app.measurement.ipc.ReferrerFetcher;
import app.measurement.ipc.ServiceClient;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.metrica.ConfigurationJobService;

import consentflow.ConsentManager;
import consentflow.UpdateErrorHandler;

import interception.Interceptor;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String app = this.context.getPackageName();
    private final MeasurementHost host = new MeasurementHost(this.context, this.app);

    /**
     * Waits for the task on the host's scheduler and returns the exception it threw, unwrapped
     * from ExecutionException, or null when it succeeded.
     */
    private Throwable runOnWorker(Runnable task) throws InterruptedException {
        try {
            this.host.scheduler.submitTask(Executors.callable(task)).get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    /**
     * Message of the index-th entry logged under the Measurement tag.
     */
    private String log(int index) {
        return ShadowLog.getLogsForTag("Measurement").get(index).msg;
    }

    @Test
    public void consentFailureReachesItsHandler() {
        ConsentManager manager = new ConsentManager();
        int[] finished = new int[1];
        UpdateErrorHandler handler = new UpdateErrorHandler(manager, new ConsentManager.Result(), () -> {
            finished[0]++;
            return Unit.INSTANCE;
        });
        // Both task types reach the handler: each delivers its failure and clears loading, and
        // finish runs once per task.
        manager.loading = true;
        new WorkerTask(handler, new ConsentFailure(1, "Offline")).run();
        assertEquals("Offline", manager.delivered.error.message);
        assertFalse(manager.loading);
        new DispatchTask(handler, new ConsentFailure(2, "Bad request")).run();
        assertEquals(2, manager.delivered.error.code);
        assertEquals(2, finished[0]);
    }

    @Test
    public void stringSettingIsReadForTheAppOrDefaulted() {
        // The kind-1 task reads measurement.string_setting from this app's config preferences, and
        // a host with a null app id gets an empty string.
        this.context.getSharedPreferences("measurement_config_" + this.app, Context.MODE_PRIVATE).edit().putString("measurement.string_setting", "custom").commit();
        AtomicReference reference = new AtomicReference();
        new WorkerTask(this.host.events, 1, reference).run();
        assertEquals("custom", reference.get());
        new WorkerTask(new MeasurementHost(this.context, null).events, 1, reference).run();
        assertEquals("", reference.get());
    }

    @Test
    public void measurementEnabledGoesToTheBoundServiceOrIsLogged() throws Exception {
        ServiceClient client = this.host.serviceClient();
        zzq appInfo = new zzq(this.app, null, false);
        // With no service set, the send fails and is logged rather than thrown.
        new WorkerTask(client, 2, appInfo).run();
        assertEquals("Failed to send measurementEnabled to service", log(0));
        MeasurementManager manager = new MeasurementManager(this.context);
        client.service = new MeasurementServiceProxy(new MeasurementServiceImpl(manager));
        // Once a service is set, the false flag from appInfo reaches the manager after its queue
        // is drained.
        new WorkerTask(client, 2, appInfo).run();
        manager.scheduler().submitTask(() -> null).get();
        assertFalse(manager.apps.get(this.app).measurementEnabled);
    }

    @Test
    public void interceptorIsSetOnlyOnce() throws Exception {
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService(this.host);
        Interceptor first = new Interceptor() { };
        // Setting the same interceptor again succeeds, but a different one fails with the message
        // below and the first stays set.
        assertNull(runOnWorker(new WorkerTask(service, 3, first)));
        assertNull(runOnWorker(new WorkerTask(service, 3, first)));
        assertEquals("EventInterceptor already set.", runOnWorker(new WorkerTask(service, 3, new Interceptor() { })).getMessage());
        assertSame(first, this.host.events.interceptor);
    }

    @Test
    public void jobWorkGoesToHandlersAndAFailureReschedules() {
        ConfigurationJobService service = Robolectric.setupService(ConfigurationJobService.class);
        List<Bundle> handled = new ArrayList<>();
        // Handlers are keyed by intent action, and a matched item's extras reach its handler.
        service.e.put("sync", handled::add);
        WorkQueue params = new WorkQueue(new JobWorkItem(new Intent("sync").putExtra("n", 1)), new JobWorkItem(new Intent("other")));
        new WorkerTask(service, 4, params).run();
        assertEquals(1, handled.get(0).getInt("n"));
        // Both items are completed, including the one whose action has no handler.
        assertEquals(2, params.completed.size());
        service.e.put("sync", extras -> {
            throw new IllegalStateException("broken");
        });
        // A handler that throws makes the service finish the job and ask to be rescheduled.
        new WorkerTask(service, 4, new WorkQueue(new JobWorkItem(new Intent("sync")))).run();
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void referrerRequestLogsBadAnswersAndEndsWithTheClientSideError() throws Exception {
        ReferrerConnection connection = new ReferrerConnection(new ReferrerFetcher(this.host), this.app);
        // The fetch lambda returns null for a request naming this package, which is logged as a
        // null response, and the task then fails with the client-side error message.
        Throwable thrown = runOnWorker(new DispatchTask(connection, request -> request.getString("package_name").equals(this.app) ? null : request, null));
        assertEquals("Unexpected call on client side", thrown.getMessage());
        // A RemoteException from the fetch is logged with its message and surfaces as
        // IllegalStateException.
        thrown = runOnWorker(new DispatchTask(connection, request -> {
            throw new RemoteException("gone");
        }, null));
        assertTrue(thrown instanceof IllegalStateException);
        assertEquals("Install Referrer Service returned a null response", log(0));
        assertEquals("Exception occurred while retrieving the Install Referrer: gone", log(1));
    }

    @Test
    public void invalidDateShowsTheFormatAndTodayAsExample() {
        // TextInputLayout needs a Material Components theme, so the context is wrapped in one.
        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(this.context, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        int[] invalid = new int[1];
        // The anonymous subclass counts calls to its overridden method. Run with the pattern, the
        // task sets an error naming the pattern and today's date in the given format, and calls
        // the method once.
        new DispatchTask(new c_2(layout, format) {
            @Override
            public void a() {
                invalid[0]++;
            }
        }, "MM/DD/YYYY").run();
        assertEquals("Invalid format.\nUse: MM/DD/YYYY\nExample: " + format.format(new Date()), layout.getError().toString());
        assertEquals(1, invalid[0]);
    }

    /**
     * JobParameters whose dequeueWork returns the given items in order and then null once the
     * deque is empty, recording each completed item.
     */
    static class WorkQueue extends JobParameters {
        final ArrayDeque<JobWorkItem> items;
        final List<JobWorkItem> completed = new ArrayList<>();

        WorkQueue(JobWorkItem... items) {
            super(null, null, 1, null, null, null, 0, false, false, false, null, null, null);
            this.items = new ArrayDeque<>(Arrays.asList(items));
        }

        @Override
        public JobWorkItem dequeueWork() {
            return this.items.poll();
        }

        @Override
        public void completeWork(JobWorkItem item) {
            this.completed.add(item);
        }
    }
}
