/*
 * Robolectric tests call the util helpers through the app's own types: value appending and JSON
 * truncation, mapping state specs to external state, scope function calls, telemetry over a
 * Binder, each task runnable kind, nested-scroll slop tracking, density conversion and the main
 * handler. Each test builds its own inputs and checks the results directly. The worker case needs
 * the worker's future to be cancelled before the runnable can cancel the job, and the handler case
 * needs the main looper to be idled before the posted task runs.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.*;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.*;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.crashlytics.settings.SettingsHolder;
import app.media.*;
import app.tasks.*;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.om;
import com.google.android.gms.internal.measurement.*;
import com.google.android.gms.tasks.TaskCompletionSource;

import evaluation.Evaluator;
import histogram.*;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;

import javax.inject.Provider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import state.ExternalState;

import telemetry.*;

import widgets.LayoutView;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appendsValuesTagsAndTruncatesJson() throws Exception {
        StringBuilder sb = new StringBuilder();
        InteropUtils.appendValue(sb, 'x', null);
        InteropUtils.appendValue(sb, 12, null);
        InteropUtils.appendValue(sb, null, o -> "t");
        Object anonymous = new Object() {};
        InteropUtils.appendObjectTag(sb, anonymous);
        // The char and the number are written as they are, the null value takes the function's
        // "t", and the tag is the class name without its package, an opening brace and the
        // identity hash in hex, with no closing brace.
        assertEquals("x12tUtilsTest$1{" + Integer.toHexString(System.identityHashCode(anonymous)), sb.toString());
        // With depth 1, containers nested below the first level become "...": "b" holds an object
        // and is cut, while in "l" the inner array [1] is cut and the scalar 2 stays.
        JSONObject cut = InteropUtils.truncateObject(new JSONObject("{\"a\":{\"b\":{\"c\":1}},\"l\":[[1],2]}"), 1);
        assertEquals("{\"a\":{\"b\":\"...\"},\"l\":[\"...\",2]}", cut.toString());
        assertEquals(new Pair<>("a", "b"), InteropUtils.pairOf("a", "b"));
        assertTrue(new InteropUtils().c(3, 3));
    }

    @Test
    public void variablesBecomeExternalState() {
        Uri uri = Uri.parse("https://example.test/a");
        JSONObject dict = new JSONObject();
        // Every entry is named "v", and index i of specs, kinds and values line up, so the loop
        // checks both the concrete state class and the unwrapped value, such as the color kept as
        // the int 0xff00ff00.
        StateSpec[] specs = {new StateSpec.TextValue(new TextEntry("v", "s")), new StateSpec.IntegerValue(new IntegerEntry("v", 5L)),
                new StateSpec.BooleanValue(new BooleanEntry("v", true)), new StateSpec.NumberValue(new NumberEntry("v", 1.5)),
                new StateSpec.ColorValue(new NamedEntry("v", 0xff00ff00)), new StateSpec.UrlValue(new UrlEntry("v", uri)),
                new StateSpec.DictValue(new DictEntry("v", dict))};
        Class[] kinds = {ExternalState.TextValue.class, ExternalState.IntegerValue.class, ExternalState.BooleanValue.class,
                ExternalState.NumberValue.class, ExternalState.ColorValue.class, ExternalState.UrlValue.class, ExternalState.DictValue.class};
        Object[] values = {"s", 5L, true, 1.5, 0xff00ff00, uri, dict};
        for (int i = 0; i < specs.length; i++) {
            ExternalState state = InteropUtils.toExternalState(specs[i]);
            assertSame(kinds[i], state.getClass());
            assertEquals("v", state.name);
            assertEquals(values[i], state.value);
        }
        // An anonymous StateSpec matches none of the known kinds, so the Kotlin when branch
        // throws.
        assertThrows(NoWhenBranchMatchedException.class, () -> InteropUtils.toExternalState(new StateSpec() {}));
    }

    @Test
    public void callsScopeFunctionsAndHasOwnProperty() {
        l_2 scope = new l_2();
        p_2 result = () -> "r";
        // The scope holds one callable entry, "run", and one plain value, "flag", so both the call
        // path and the property path can be checked.
        scope.values.put("run", new j_2("run") {
            @Override
            public p_2 c(om context, ArrayList args) {
                return result;
            }
        });
        scope.values.put("flag", p_2.H1);
        om context = new om((Evaluator) (ctx, value) -> value);
        // Each call wraps the name in t_2 and passes a single argument whose value is the given
        // string.
        BiFunction<String, String, p_2> call = (name, arg) -> InteropUtils.callObjectFunction(scope, new t_2(name), context,
                new ArrayList<>(List.of((p_2) () -> arg)));
        assertSame(result, call.apply("run", ""));
        // hasOwnProperty answers H1 for a key in the scope and I1 for a missing one, while calling
        // a plain value or an unknown name throws IllegalArgumentException.
        assertSame(p_2.H1, call.apply("hasOwnProperty", "flag"));
        assertSame(p_2.I1, call.apply("hasOwnProperty", "missing"));
        assertThrows(IllegalArgumentException.class, () -> call.apply("flag", ""));
        assertThrows(IllegalArgumentException.class, () -> call.apply("nope", ""));
    }

    @Test
    public void telemetryIsSentOverTheBinderAndReported() throws Exception {
        List<TelemetryData> received = new ArrayList<>();
        // The Binder plays the remote side: it checks the interface token, then reads a presence
        // flag where 0 means null and otherwise unparcels the telemetry data.
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(TelemetryService.DESCRIPTOR);
                received.add(data.readInt() == 0 ? null : TelemetryData.CREATOR.createFromParcel(data));
                return true;
            }
        };
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new TelemetryAdapter(new TelemetryData(3, List.of("connect")), 0).a(new TelemetryClient(binder), source);
        // Null telemetry data is sent as a 0 flag, so the second entry received is null.
        new TelemetryAdapter(null, 0).a(new TelemetryClient(binder), new TaskCompletionSource<>());
        assertTrue(source.isComplete());
        assertEquals(3, received.get(0).version);
        assertEquals(List.of("connect"), received.get(0).methods);
        assertNull(received.get(1));

        zzi holder = new zzi();
        // Moving the start 50 ms into the past makes the recorded elapsed time at least 50.
        long start = System.currentTimeMillis() - 50;
        new TelemetryAdapter(holder, 0).b(7, start);
        // b records the code and the elapsed time with no error, and c records the same fields
        // plus the error text.
        assertTrue(holder.j.code == 7 && holder.j.elapsedMillis >= 50 && holder.j.error == null);
        new TelemetryAdapter(holder, 0).c(8, start, "timeout");
        assertEquals("timeout", holder.j.error);

        List entries = List.of("a");
        // Mode 1 returns the settings holder's entries as they are, while mode 0 wraps the
        // provider's delegate in a HistogramReporter.
        assertSame(entries, new TelemetryAdapter(new SettingsHolder(entries), 1).get());
        HistogramReporterDelegate delegate = new HistogramReporterDelegate() {};
        assertSame(delegate, ((HistogramReporter) new TelemetryAdapter((Provider) () -> delegate, 0).get()).delegate);
        DelegateSource delegateSource = () -> null;
        assertSame(delegateSource, ((Delegate) new TelemetryAdapter(delegateSource, 0).toDelegate()).source);
    }

    @Test
    public void taskRunnableRunsEachKind() {
        boolean[] ran = new boolean[2];
        // Kind 0 invokes a Function0, kind 2 runs the wrapped i_2 callback, kind 1 requests a
        // layout on a view and kind 3 acts on a worker.
        new TaskRunnable((Function0<Unit>) () -> {
            ran[0] = true;
            return Unit.INSTANCE;
        }, 0).run();
        new TaskRunnable(new com.applovin.exoplayer2.m.a.i_2(() -> ran[1] = true), 2).run();
        assertTrue(ran[0] && ran[1]);
        LayoutView view = new LayoutView(this.context);
        // Laying out first clears the pending layout request, so isLayoutRequested afterwards
        // shows that the runnable asked for a new one.
        view.layout(0, 0, 10, 10);
        new TaskRunnable(view, 1).run();
        assertTrue(view.isLayoutRequested());

        // The worker's own listener never runs here, so only the hand-off can cancel the job.
        Executor never = command -> { };
        TestWorker worker = new TestWorker(this.context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, never, new WorkManagerTaskExecutor(never), WorkerFactory.getDefaultWorkerFactory(), null, null));
        // While the future is not cancelled, kind 3 leaves the job active; after cancel(false) the
        // next run cancels the job.
        new TaskRunnable(worker, 3).run();
        assertFalse(worker.getJob$work_runtime_ktx_release().isCancelled());
        worker.getFuture$work_runtime_ktx_release().cancel(false);
        new TaskRunnable(worker, 3).run();
        assertTrue(worker.getJob$work_runtime_ktx_release().isCancelled());
    }

    @Test
    public void horizontalDragPastSlopStartsNestedScrollOnce() {
        List<String> calls = new ArrayList<>();
        View view = new View(this.context) {
            @Override
            public boolean startNestedScroll(int axes) {
                return calls.add("start " + axes);
            }

            @Override
            public void stopNestedScroll() {
                calls.add("stop");
            }
        };
        TouchSlopTracker tracker = new TouchSlopTracker(view, 10f);
        assertTrue(view.isNestedScrollingEnabled());
        // With a slop of 10: (5,0) stays inside it; (12,30) passes it mostly vertically and starts
        // nothing; (20,3) passes it horizontally and starts the scroll with axes 1, the horizontal
        // axis; (40,3) does not start it again.
        float[][] moves = {{0, 0}, {5, 0}, {12, 30}, {20, 3}, {40, 3}};
        for (int i = 0; i < moves.length; i++) {
            tracker.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, moves[i][0], moves[i][1], 0));
        }
        assertEquals(List.of("start 1"), calls);
        // Up and cancel each stop the nested scroll, so two stops are recorded.
        tracker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 3, 0));
        tracker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 40, 3, 0));
        assertEquals(List.of("start 1", "stop", "stop"), calls);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxAndMainHandler() {
        // xhdpi has a density of 2.0, so 8 dp gives 16 px.
        assertEquals(16, DensityUtils.dpToPx(8));
        boolean[] ran = {false};
        // The paused main looper holds the posted task until it is idled, so the flag is still
        // false right after post.
        MainHandlerHolder.handler.post(() -> ran[0] = true);
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }
}
