/*
 * Gathers unrelated static helpers: question-mark placeholder lists, null checks, log events,
 * small iterators, lists and sets, input hints, and a validated "type" read from JSON. The class
 * also acts as an ObjectConstructor whose construct() yields a TreeMap. No method keeps state
 * between calls; each works only on its arguments.
 */
package di.provider;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.collections.builders.SetBuilder;

import app.media.Action;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import logging.LogEvent;
import logging.LogScope;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import app.parsing.ParseContext;
import app.parsing.ParseLogger;

import com.google.android.gms.ads.internal.util.zzbj;
import com.google.gson.internal.ObjectConstructor;
import com.zipoapps.premiumhelper.util.z_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import com.google.android.material.shape.ShapePath;

import app.validation.ValueValidator;

public class ProviderUtils implements ObjectConstructor, zzbj {

    /**
     * Writes count question marks separated by commas with no trailing comma, e.g. count 3 appends
     * "?,?,?"; a zero or negative count appends nothing.
     */
    public static final void appendPlaceholders(StringBuilder builder, int count) {
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Calls build() on the builder and returns the builder itself, not anything build() returns.
     */
    public static SetBuilder freeze(SetBuilder set) {
        set.build();
        return set;
    }

    public static void checkProvidesResult(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * The event carries the scope's log id, the id of the scope's data tag and the action's log
     * id, in that order; a null argument or a null tag id fails before any event is built.
     */
    public static final LogEvent createLogEvent(LogScope scope, Action action) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(action, "action");
        String logId = scope.getLogId();
        String dataTagId = scope.getDataTag().id;
        Intrinsics.checkNotNullExpressionValue(dataTagId, "id");
        return new LogEvent(logId, dataTagId, action.logId);
    }

    public static final Iterator wrapArray(Object[] elements) {
        Intrinsics.checkNotNullParameter(elements, "array");
        return ArrayIteratorKt.iterator(elements);
    }

    public static List toSingletonList(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static void logVerbose(String message) {
        // Each message is written only if that tag is enabled at its level.
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", message);
        }
    }

    public static void logWarning(String message) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", message);
        }
    }

    /**
     * Leaves editorInfo alone when there is no connection or a hint is already set; otherwise it
     * copies the hint of the nearest WithHint ancestor, and if there is none, hintText stays null.
     */
    public static void applyHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        // Walks up the view ancestors and stops at the first WithHint or at the first parent that is
        // not a View.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                return;
            }
        }
    }

    /**
     * Returns the value under "type" only when it is present and the validator accepts it; a
     * missing key and an explicit JSON null both throw from z_2.w, e.g. {"type": null}, while a
     * present value that fails isInRange throws from z_2.r.
     */
    public static final Object parseType(JSONObject json, ValueValidator validator, ParseLogger parseLogger, ParseContext parseContext) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(validator, "validator");
        Intrinsics.checkNotNullParameter(parseLogger, "logger");
        Intrinsics.checkNotNullParameter(parseContext, "env");
        Object opt = json.opt("type");
        if (Intrinsics.areEqual(opt, JSONObject.NULL)) {
            opt = null;
        }
        if (opt == null) {
            throw z_2.w("type", json);
        }
        if (validator.isInRange(opt)) {
            return opt;
        }
        throw z_2.r(json, "type", opt);
    }

    /**
     * Returns an empty set for no elements, a singleton set for one, and otherwise a LinkedHashSet
     * in first-seen order with duplicates merged, e.g. (a, b, a) gives {a, b}.
     */
    public static Set setOf(Object... elements) {
        Set set;
        if (elements.length <= 0) {
            return SetsKt.emptySet();
        }
        int length = elements.length;
        if (length == 0) {
            set = SetsKt.emptySet();
        } else if (length != 1) {
            // mapCapacity picks an initial capacity large enough for all elements, so the set need
            // not resize while it fills.
            LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
            ArraysKt.toCollection(elements, linkedHashSet);
            return linkedHashSet;
        } else {
            set = Collections.singleton(elements[0]);
            Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
        }
        return set;
    }

    /**
     * Each call returns a new, empty TreeMap ordered by its keys' natural order.
     */
    @Override
    public Object construct() {
        return new TreeMap();
    }

    // Always throws.
    public void applyTo(ShapePath path, float x, float y) {
        throw null;
    }
}
