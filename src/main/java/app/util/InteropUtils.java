/*
 * Static helpers that share no state, each called on its own: text building for values and object
 * tags, depth-limited copies of JSON trees, WorkManager enqueue and in-place work updates,
 * conversion of StateSpec variants to ExternalState, and dispatch of a named function call on a
 * scope object. truncateArray and truncateObject recurse into each other, and each call lowers the
 * depth by one. The one instance method, c, compares two ints by value.
 */
package app.util;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import app.media.BooleanEntry;
import app.media.DictEntry;
import app.media.IntegerEntry;
import app.media.NamedEntry;
import app.media.NumberEntry;
import app.media.StateSpec;
import app.media.TextEntry;
import app.media.UrlEntry;

import kotlin.jvm.functions.Function1;

import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.EnqueueUtilsKt;

import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.internal.ads.om;
import com.google.android.gms.internal.measurement.V1_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.t_2;

import comparison.EqualityCheck;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import evaluation.Evaluator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import matching.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

import state.ExternalState;

import androidx.work.WorkRequest;

import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import kotlin.jvm.internal.Intrinsics;

public class InteropUtils implements EqualityCheck, zzbt, Matcher.Callback {
    @Override
    public boolean c(int first, int second) {
        return first == second;
    }

    /**
     * Choice order: a non-null transform wins, and its result must be a CharSequence or a
     * ClassCastException follows. Without a transform, a Character is appended as a single char,
     * any other non-CharSequence goes through String.valueOf, and a CharSequence or null is
     * appended as it is, with null giving "null".
     */
    public static void appendValue(StringBuilder sb, Object obj, Function1 transform) throws IOException {
        CharSequence sequence;
        if (transform != null) {
            sequence = (CharSequence) transform.invoke(obj);
        } else if (obj != null && !(obj instanceof CharSequence)) {
            if (obj instanceof Character) {
                sb.append(((Character) obj).charValue());
                return;
            }
            sequence = String.valueOf(obj);
        } else {
            sequence = (CharSequence) obj;
        }
        sb.append(sequence);
    }

    /**
     * Writes "null" for null; otherwise it writes the class name, '{' and the identity hash in
     * hex, e.g. "Point{1b6d3586".
     */
    public static void appendObjectTag(StringBuilder sb, Object obj) {
        String tail;
        if (obj == null) {
            tail = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the part of the binary name after
            // its last dot is used instead, e.g. "a.b.Outer$1" becomes "Outer$1"; a name with no
            // dot, or with its only dot at index 0, stays whole.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastDot = simpleName.lastIndexOf('.');
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            tail = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(tail);
    }

    // Nested containers below the depth limit are replaced by "...".
    public static org.json.JSONArray truncateArray(org.json.JSONArray array, int depth) {
        org.json.JSONArray result = new org.json.JSONArray();
        int length = array.length();
        int index = 0;
        while (index < length) {
            int nextIndex = index + 1;
            Object opt = array.opt(index);
            if (opt instanceof JSONObject) {
                // Depth counts the container levels still allowed below this one. Depth 1 on
                // [1,[2,[3]]] keeps [2,[3]], but [3] is then seen at depth 0 and becomes "...",
                // giving [1,[2,"..."]]. A negative depth never reaches zero, so nothing is cut.
                opt = depth != 0 ? truncateObject((JSONObject) opt, depth - 1) : "...";
            } else if (opt instanceof JSONArray) {
                opt = depth != 0 ? truncateArray((JSONArray) opt, depth - 1) : "...";
            }
            // Scalars, including JSONObject.NULL, are copied unchanged.
            result.put(opt);
            index = nextIndex;
        }
        return result;
    }

    /**
     * Applies the same depth rule as truncateArray to the value under each key, in the order the
     * keys() iterator gives.
     */
    public static JSONObject truncateObject(JSONObject object, int depth) {
        try {
            JSONObject result = new JSONObject();
            Iterator<String> keys = object.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys");

            while (keys.hasNext()) {
                String key = keys.next();
                Object opt = object.opt(key);
                Intrinsics.checkNotNullExpressionValue(key, "key");
                if (opt instanceof JSONObject) {
                    opt = depth != 0 ? truncateObject((JSONObject) opt, depth - 1) : "...";
                } else if (opt instanceof JSONArray) {
                    opt = depth != 0 ? truncateArray((JSONArray) opt, depth - 1) : "...";
                }
                result.put(key, opt);
            }
            return result;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, and sneakyThrow rethrows it, or
            // any other throwable, unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null arguments fail the Intrinsics checks before WorkerUpdater sees them; the runtime is
     * passed as the receiver.
     */
    public static final Operation enqueueWork(WorkManagerImpl workRuntime, String name, WorkRequest work) {
        Intrinsics.checkNotNullParameter(workRuntime, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(work, "workRequest");
        return WorkerUpdater.enqueueUniquelyNamedPeriodic(workRuntime, name, work);
    }

    public static final Pair pairOf(String a, String b) {
        return new Pair<>(a, b);
    }

    /**
     * Copies name and value into the matching ExternalState subtype. Any StateSpec subtype not
     * listed here throws NoWhenBranchMatchedException.
     */
    public static final ExternalState toExternalState(StateSpec spec) {
        Intrinsics.checkNotNullParameter(spec, "<this>");
        ExternalState externalState;
        if (spec instanceof StateSpec.TextValue) {
            TextEntry textEntry = ((StateSpec.TextValue) spec).entry;
            externalState = new ExternalState.TextValue(textEntry.name, textEntry.value);
        } else if (spec instanceof StateSpec.IntegerValue) {
            IntegerEntry integerEntry = ((StateSpec.IntegerValue) spec).entry;
            externalState = new ExternalState.IntegerValue(integerEntry.name, integerEntry.value);
        } else if (spec instanceof StateSpec.BooleanValue) {
            BooleanEntry booleanEntry = ((StateSpec.BooleanValue) spec).entry;
            externalState = new ExternalState.BooleanValue(booleanEntry.name, booleanEntry.value);
        } else if (spec instanceof StateSpec.NumberValue) {
            NumberEntry numberEntry = ((StateSpec.NumberValue) spec).entry;
            externalState = new ExternalState.NumberValue(numberEntry.name, numberEntry.value);
        } else if (spec instanceof StateSpec.ColorValue) {
            NamedEntry namedEntry = ((StateSpec.ColorValue) spec).entry;
            externalState = new ExternalState.ColorValue(namedEntry.name, namedEntry.value);
        } else if (spec instanceof StateSpec.UrlValue) {
            UrlEntry urlEntry = ((StateSpec.UrlValue) spec).entry;
            externalState = new ExternalState.UrlValue(urlEntry.name, urlEntry.value);
        } else {
            if (!(spec instanceof StateSpec.DictValue)) {
                throw new NoWhenBranchMatchedException();
            }
            DictEntry dictEntry = ((StateSpec.DictValue) spec).entry;
            externalState = new ExternalState.DictValue(dictEntry.name, dictEntry.value);
        }
        return externalState;
    }

    /**
     * Rewrites a stored work spec under the same id. The id must already exist, and the stored and
     * new specs must agree on being periodic. A finished spec makes the call return with nothing
     * changed.
     */
    public static final void updateWorkSpec(Processor processor, WorkDatabase workDatabase, Configuration configuration, List schedulers, WorkSpec newWorkSpec, Set tags) {
        WorkSpecDao specStore = workDatabase.workSpecDao();
        String id = newWorkSpec.id;
        WorkSpec existing = specStore.getWorkSpec(id);
        if (existing == null) {
            throw new IllegalArgumentException("Worker with " + id + " doesn't exist");
        }
        if (existing.state.isFinished()) {
            return;
        }
        // The XOR is true when exactly one spec is periodic, e.g. a stored periodic spec and a new
        // one-time spec give "Can't update Periodic Worker to OneTime Worker. ...".
        if (existing.isPeriodic() ^ newWorkSpec.isPeriodic()) {
            StringBuilder message = new StringBuilder("Can't update ");
            message.append(existing.isPeriodic() ? "Periodic" : "OneTime");
            message.append(" Worker to ");
            throw new UnsupportedOperationException(message + (newWorkSpec.isPeriodic() ? "Periodic" : "OneTime") + " Worker. Update operation must preserve worker's type.");
        }
        // When the processor is not running this id, every scheduler drops it now so that it can
        // be scheduled again after the commit; work that is running is left alone.
        boolean enqueued = processor.isEnqueued(id);
        if (!enqueued) {
            Iterator<Scheduler> it = schedulers.iterator();
            while (it.hasNext()) {
                it.next().cancel(id);
            }
        }
        // The update runs between beginTransaction() and setTransactionSuccessful(). endTransaction()
        // always runs afterwards, even when the update throws, and the reschedule is then skipped.
        workDatabase.beginTransaction();
        try {
            // The new spec keeps the stored state, run attempts and enqueue time, one generation on.
            WorkSpec updated = newWorkSpec.copy(id, existing.state, newWorkSpec.workerClassName, newWorkSpec.inputMergerClassName,
                    newWorkSpec.input, newWorkSpec.output, newWorkSpec.initialDelay, newWorkSpec.intervalDuration, newWorkSpec.flexDuration,
                    newWorkSpec.constraints, existing.runAttemptCount, newWorkSpec.backoffPolicy, newWorkSpec.backoffDelayDuration,
                    existing.lastEnqueueTime, newWorkSpec.minimumRetentionDuration, newWorkSpec.scheduleRequestedAt, newWorkSpec.expedited,
                    newWorkSpec.outOfQuotaPolicy, newWorkSpec.getPeriodCount(), existing.getGeneration() + 1);
            // EnqueueUtilsKt wraps the copy as needed for the given schedulers before it replaces
            // the stored row.
            specStore.updateWorkSpec(EnqueueUtilsKt.wrapInConstraintTrackingWorkerIfNeeded(schedulers, updated));
            // Tags are replaced, not merged: the old rows are deleted first, then the new set is
            // inserted.
            workDatabase.workTagDao().deleteByWorkSpecId(id);
            workDatabase.workTagDao().insertTags(id, tags);
            if (!enqueued) {
                // The -1 resets the schedule-requested marker and stored progress is dropped, so
                // the spec reads as unscheduled when Schedulers.schedule runs.
                specStore.markWorkSpecScheduled(id, -1L);
                workDatabase.workProgressDao().delete(id);
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        if (!enqueued) {
            // Runs after the commit so the schedulers read the updated row.
            Schedulers.schedule(configuration, workDatabase, schedulers);
        }
    }

    /**
     * Dispatches call.c on the scope. When zzt accepts the name, the value from d must be a j_2,
     * which is invoked with context and args; otherwise an IllegalArgumentException is thrown. A
     * name that zzt rejects, other than "hasOwnProperty", also throws.
     */
    public static p_2 callObjectFunction(l_2 scope, t_2 call, om context, ArrayList args) {
        String functionName = call.c;
        if (scope.zzt(functionName)) {
            p_2 value = scope.d(functionName);
            if (value instanceof j_2) {
                return ((j_2) value).c(context, args);
            }
            throw new IllegalArgumentException(functionName + " is not a function");
        } else if ("hasOwnProperty".equals(functionName)) {
            V1_2.g("hasOwnProperty", 1, args);
            // The single argument is evaluated by the Evaluator held in context.d, its zzi()
            // result is tested with scope.zzt, and either H1 or I1 is returned.
            return scope.zzt(((Evaluator) context.d).evaluate(context, (p_2) args.get(0)).zzi()) ? p_2.H1 : p_2.I1;
        } else {
            throw new IllegalArgumentException("Object has no function " + functionName);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass through.
        // The return type only lets callers write throw sneakyThrow(x), since the method never
        // returns.
        throw (T) thrown;
    }
}
