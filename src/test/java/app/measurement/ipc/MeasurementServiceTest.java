/*
 * Drives an in-process measurement service stack. Calls go through MeasurementServiceProxy or
 * through raw Binder transactions into MeasurementServiceImpl, which keeps per-app state in the
 * MeasurementManager that the tests read directly. MeasurementHost supplies the client side: a
 * ServiceClient whose service field is set by hand, an event layer, preferences and a scheduler.
 * Checks of stored state usually follow drain(). The tests cover one-way calls that store data,
 * queries that answer through the reply parcel or return values, event bundling with and without a
 * service, default event parameter handling, and tasks that hand results back to callbacks.
 */
package app.measurement.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String app = this.context.getPackageName();
    private final MeasurementManager manager = new MeasurementManager(this.context);
    private final MeasurementServiceImpl impl = new MeasurementServiceImpl(this.manager);
    /**
     * The proxy wraps the stub implementation, which wraps the manager, so proxy calls and raw
     * transact() calls reach the same stored state.
     */
    private final MeasurementServiceProxy proxy = new MeasurementServiceProxy(this.impl);
    /**
     * Default app info: this package, the string G110 and a true flag. Some calls build variants
     * with false, null or a different string.
     */
    private final zzq appInfo = new zzq(this.app, "G110", true);
    private final MeasurementHost host = new MeasurementHost(this.context, this.app);
    /**
     * Holds what a callback received, since Java lambdas cannot assign to a local variable of the
     * enclosing method.
     */
    private final Object[] received = new Object[1];

    /**
     * Blocks until a no-op task queued on the manager's scheduler has run; the assertions that
     * follow depend on earlier queued writes having finished by then.
     */
    private void drain() throws Exception {
        this.manager.scheduler().submitTask(() -> null).get();
    }

    /**
     * Sends a transaction straight to the stub with flags 0, starting with the descriptor token
     * Binder stubs check. readException() rethrows any exception the stub wrote into the reply,
     * and the returned reply is positioned at the result.
     */
    private Parcel transact(int code, Consumer<Parcel> writer) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.measurement.internal.IMeasurementService");
        writer.accept(data);
        this.impl.transact(code, data, reply, 0);
        reply.readException();
        return reply;
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Seeds the manager with two user properties (origins app and auto), one conditional property,
     * one event and default params, then waits until they are stored.
     */
    private void store() throws Exception {
        this.proxy.setUserProperty(new zzlc("level", 3L, "app", 1), this.appInfo);
        this.proxy.setUserProperty(new zzlc("_first_open", 1L, "auto", 1), this.appInfo);
        this.proxy.setConditionalUserProperty(new zzac(null, "app", new zzlc("vip", "yes", "app", 2)), this.appInfo);
        this.proxy.sendEvent(new zzaw("open", bundle("screen", "main"), "app", 5), this.appInfo);
        this.proxy.setDefaultEventParams(bundle("d", "x"), this.appInfo);
        drain();
    }

    @Test
    public void oneWayCodesStoreWhatTheyCarry() throws Exception {
        store();
        this.proxy.setupApp(this.appInfo);
        this.proxy.setupApp(new zzq(this.app, "G110", false));
        this.proxy.setupApp(new zzq(this.app, "G111", false));
        // This event's app info has a null second field, and it is not stored: the app's event
        // list afterwards holds open and then forwarded.
        this.proxy.sendEvent(new zzaw("dropped", null, "app", 6), new zzq(this.app, null, false));
        this.proxy.recordTimedEvent(7, "screen", "app", "main");
        // Code 5 carries an event, the app id and a further string, and the event is stored after
        // open.
        transact(5, data -> {
            K_2.c(data, new zzaw("forwarded", null, "app", 8));
            data.writeString(this.app);
            data.writeString("ignored");
        });
        // Code 13 adds a conditional property, making two together with vip.
        transact(13, data -> K_2.c(data, new zzac(this.app, "app", new zzlc("tier", "gold", "app", 9))));
        drain();
        // After the three setupApp calls the flag is false and analytics storage consent is TRUE,
        // with two consent changes logged.
        assertFalse(this.manager.apps.get(this.app).measurementEnabled);
        assertEquals(Boolean.TRUE, this.manager.consents.get(this.app).states.get(ConsentType.ANALYTICS_STORAGE));
        assertEquals(2, ShadowLog.getLogsForTag("Measurement").stream().filter(item -> item.msg.startsWith("Consent changed")).count());
        assertEquals("forwarded", this.manager.events.get(this.app).get(1).name);
        assertEquals("main", this.manager.timedEvents.get(0).params.getString("value"));
        assertEquals(2, this.manager.conditionalProperties.size());
        // Uploading moves both stored events out of the pending map, which then has no entry for
        // this app.
        this.proxy.uploadBatch(this.appInfo);
        drain();
        assertNull(this.manager.events.get(this.app));
        assertEquals(2, this.manager.uploaded.get(this.app).size());
    }

    @Test
    public void queriesAnswerThroughTheReply() throws Exception {
        store();
        // Code 7 takes the app info and an int and replies with a typed list of user properties,
        // the first holding 3, level's value.
        Parcel reply = transact(7, data -> {
            K_2.c(data, this.appInfo);
            data.writeInt(0);
        });
        assertEquals(3L, reply.createTypedArrayList(zzlc.CREATOR).get(0).value);
        // Null origin and prefix return both stored properties, while origin app with prefix le
        // returns only level.
        assertEquals(2, this.proxy.getUserAttributesForApp(null, null, true, this.appInfo).size());
        assertEquals(1, this.proxy.getUserAttributesForApp("app", "le", false, this.appInfo).size());
        // A property for another package is stored beside this app's, and the lookup for this app
        // with origin auto still finds exactly one.
        this.proxy.setUserProperty(new zzlc("_first_open", 1L, "auto", 1), new zzq("other.app", null, false));
        drain();
        assertEquals(1, this.proxy.getUserAttributes(this.app, "auto", null, true).size());
        assertEquals("vip", ((zzac) this.proxy.getConditionalUserProperties("app", "v", this.appInfo).get(0)).e.name);
        assertEquals(1, this.proxy.queryConditionalUserProperties(null, null, "vi").size());
        // The instance id stays the same across calls until sendResetData. The reset also drops
        // this app's user properties but keeps the other package's and the conditional property,
        // which clearData then removes.
        String instanceId = this.proxy.getAppInstanceId(this.appInfo);
        assertEquals(instanceId, this.proxy.getAppInstanceId(this.appInfo));
        this.proxy.sendResetData(this.appInfo);
        assertNotEquals(instanceId, this.proxy.getAppInstanceId(this.appInfo));
        assertEquals("other.app", this.manager.userProperties.get(0).appId);
        assertEquals(1, this.manager.userProperties.size());
        assertEquals(1, this.manager.conditionalProperties.size());
        this.proxy.clearData(this.appInfo);
        drain();
        assertTrue(this.manager.conditionalProperties.isEmpty());
    }

    @Test
    public void eventBundleReachesTheListenerOnlyWithAService() {
        ServiceClient client = this.host.serviceClient();
        client.service = this.proxy;
        // The task runs synchronously, and with a service set the listener gets a bundle whose r
        // entry holds non-empty bytes.
        new EventBundleTask(client, new zzaw("buy", null, "app", 4), this.app, result -> this.received[0] = result).run();
        assertTrue(((Bundle) this.received[0]).getByteArray("r").length > 0);
        // With no service the listener still receives a bundle, but without r, and the failure is
        // logged.
        client.service = null;
        new EventBundleTask(client, new zzaw("buy", null, "app", 4), this.app, result -> this.received[0] = result).run();
        assertNull(((Bundle) this.received[0]).getByteArray("r"));
        assertEquals("Discarding data. Failed to send event to service to bundle", ShadowLog.getLogsForTag("Measurement").get(0).msg);
    }

    @Test
    public void defaultEventParamsKeepTheFirstAcceptedNamesAndReachTheService() throws Exception {
        List<Bundle> errors = new ArrayList<>();
        // Collects each error bundle the event layer reports while the default params are checked.
        this.host.events.errorCallback = error -> {
            errors.add(error);
            return Unit.INSTANCE;
        };
        this.host.serviceClient().service = this.proxy;
        this.host.preferences.defaultEventParams.store(bundle("gone", "1"));
        Bundle params = bundle("gone", null);
        // Thirty long entries p29 down to p00, plus an underscore-prefixed name, an int and a
        // nested bundle, go in; the stored result holds 25 entries.
        for (int i = 29; i >= 0; i--) {
            params.putLong(String.format("p%02d", i), i);
        }
        params.putString("_reserved", "x");
        params.putInt("int", 1);
        params.putBundle("nested", new Bundle());
        // Runs on the host's scheduler, and get() waits for it, which also makes the callback's
        // writes to errors visible on this thread.
        this.host.scheduler.submitTask(Executors.callable(new ServiceTask(params, 1, this.host.events))).get();
        // The first two reported errors carry _err values 27 and 26, and the stored set keeps p24
        // among its 25 entries.
        assertEquals(27L, errors.get(0).getLong("_err"));
        assertEquals(26L, errors.get(1).getLong("_err"));
        Bundle stored = this.host.preferences.defaultEventParams.load();
        assertEquals(25, stored.size());
        assertTrue(stored.containsKey("p24"));
        // After drain() the manager holds the same 25 defaults for this app, so the task also sent
        // them to the service.
        drain();
        assertEquals(25, this.manager.defaultEventParams.get(this.app).size());
        // Null params clear the stored defaults.
        new ServiceTask(null, 1, this.host.events).run();
        assertTrue(this.host.preferences.defaultEventParams.load().isEmpty());
    }

    @Test
    public void flagEnabledStateAndBillingAnswersAreHandedBack() {
        // Per-app config is kept in shared preferences named measurement_config_ plus the package,
        // and the kind-2 task reads the flag into the reference.
        this.context.getSharedPreferences("measurement_config_" + this.app, Context.MODE_PRIVATE).edit().putString("measurement.query_flag", "on").commit();
        AtomicReference reference = new AtomicReference();
        new ServiceTask(this.host.events, 2, reference).run();
        assertEquals("on", reference.get());
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService(this.host);
        // Kind 3 reports the host's measurementEnabled flag under r: false by default, true once
        // it is set.
        new ServiceTask(service, 3, (Z_2) result -> this.received[0] = result).run();
        assertFalse(((Bundle) this.received[0]).getBoolean("r"));
        this.host.measurementEnabled = true;
        new ServiceTask(service, 3, (Z_2) result -> this.received[0] = result).run();
        assertTrue(((Bundle) this.received[0]).getBoolean("r"));
        // Kind 4 passes the callback a result whose response code is 2.
        new ServiceTask((g_2) (result, data) -> this.received[0] = result, 4, new b_2()).run();
        assertEquals(2, ((com.android.billingclient.api.e) this.received[0]).responseCode);
    }
}
