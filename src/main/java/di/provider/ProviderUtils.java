package di.provider;

import collect.ArrayConversions;
import collect.EmptySets;
import collect.MapSizing;

import builders.BuilderMap;
import builders.BuilderSet;

import app.media.Action;

import runtime.ArrayCursor;
import runtime.Nulls;

import logging.LogEvent;
import logging.LogScope;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.l0_2;

import app.parsing.ParseContext;
import app.parsing.ParseLogger;

import com.google.android.gms.ads.internal.util.zzbj;
import com.google.gson.internal.j_2;
import com.zipoapps.premiumhelper.util.z_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import shape.ShapePath;

import validation.Validator;

public class ProviderUtils implements j_2, zzbj {

    /**
     * Writes count comma-separated question marks, for example 3 gives "?,?,?". A count of zero or
     * less writes nothing.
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
     * Freezes the backing map in place and returns the same set. checkMutable runs first, so a set
     * that is already read-only is handled by that check before the flag is set.
     */
    public static BuilderSet prepareForUse(BuilderSet set) {
        BuilderMap backing = set.backing;
        backing.checkMutable();
        backing.readOnly = true;
        return set;
    }

    /**
     * Null is refused even though the method's return type would allow it.
     */
    public static void checkProvidesResult(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final LogEvent createLogEvent(LogScope scope, Action action) {
        Nulls.checkParameter(scope, "scope");
        Nulls.checkParameter(action, "action");
        String logId = scope.getLogId();
        // The id is checked after it is read, so a scope whose data tag has no id fails here and
        // not inside LogEvent.
        String dataTagId = scope.getDataTag().id;
        Nulls.checkExpression(dataTagId, "id");
        String actionLogId = action.logId;
        return new LogEvent(logId, dataTagId, actionLogId);
    }

    public static final ArrayCursor wrapArray(Object[] elements) {
        Nulls.checkParameter(elements, "array");
        return new ArrayCursor(elements);
    }

    public static List toSingletonList(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Nulls.checkExpression(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static void logVerbose(String str) {
        // Level 2 is Log.VERBOSE and 5 is Log.WARN. Each message is written only if that tag is
        // enabled at its level.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", str);
        }
    }

    public static void logWarning(String str) {
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", str);
        }
    }

    public static void applyHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // A hint already set by the editor is kept. Without a connection there is nothing to fill.
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        // Walks up the view ancestors and stops at the first l0_2 or at the first parent that is
        // not a View.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof l0_2) {
                editorInfo.hintText = ((l0_2) parent).a();
                return;
            }
        }
    }

    public static final Object parseType(JSONObject json, Validator validator, ParseLogger parseLogger, ParseContext parseContext) {
        Nulls.checkParameter(json, "<this>");
        Nulls.checkParameter(validator, "validator");
        Nulls.checkParameter(parseLogger, "logger");
        Nulls.checkParameter(parseContext, "env");
        // JSONObject.NULL is treated the same as a missing key, so both throw the missing-field
        // error.
        Object opt = json.opt("type");
        if (Nulls.areEqual(opt, JSONObject.NULL)) {
            opt = null;
        }
        if (opt == null) {
            throw z_2.w("type", json);
        }
        // A value that is present but rejected by the validator throws a different error, one that
        // carries the value.
        if (validator.accepts(opt)) {
            return opt;
        }
        throw z_2.r(json, "type", opt);
    }

    public static Set setOf(Object... elements) {
        Set set;
        // Zero elements gives the shared empty set. One element gives an immutable singleton. More
        // than one gives a LinkedHashSet that keeps first-seen order and drops duplicates.
        if (elements.length <= 0) {
            return EmptySets.EMPTY;
        }
        int length = elements.length;
        if (length == 0) {
            set = EmptySets.EMPTY;
        } else if (length != 1) {
            // Presized from the element count so that filling it does not cause a rehash.
            LinkedHashSet linkedHashSet = new LinkedHashSet(MapSizing.capacityFor(elements.length));
            ArrayConversions.toCollection(elements, linkedHashSet);
            return linkedHashSet;
        } else {
            set = Collections.singleton(elements[0]);
            Nulls.checkExpression(set, "singleton(element)");
        }
        return set;
    }

    @Override
    public Object g() {
        return new TreeMap();
    }

    // Always throws.
    public void applyTo(ShapePath path, float x, float y) {
        throw null;
    }
}
