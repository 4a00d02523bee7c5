/*
 * Bundles a two-argument function, an event listener, a value validator and a list validator, with
 * kind fixed at construction choosing the check isInRange applies. onEvent ignores every event,
 * and isValid gives the same answer for every kind.
 */
package permissions.ui;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import events.Event;
import events.EventSource;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.validation.ListValidator;

public final class ValueValidator implements Function2, EventSource.Listener, app.validation.ValueValidator, ListValidator {
    // Selects which check is applied.
    public final int kind;

    public ValueValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Only checks the argument types.
        MultiplePermissionsRequester multiplePermissionsRequester = (MultiplePermissionsRequester) obj;
        Map map = (Map) obj2;
        return Unit.INSTANCE;
    }

    @Override
    public void onEvent(Event event) {
    }

    /**
     * Each branch null-checks the list and passes it only when it holds at least one item, e.g. []
     * gives false and [x] gives true.
     */
    @Override
    public boolean isValid(List list) {
        switch (this.kind) {
            case 4:
            case 7:
            case 8:
            case 16:
            case 20:
            case 21:
            case 23:
            case 25:
            case 27:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
        }
    }

    /**
     * Long kinds 2, 5, 6, 11, 13, 14, 18 and 19 accept zero and up; String kinds 3, 9, 12, 15 and
     * 22 need at least one character; Double kinds 10, 24 and 26 need a value from 0 to 1
     * inclusive, so 1.0 passes and 1.5 fails.
     */
    @Override
    public boolean isInRange(Object obj) {
        switch (this.kind) {
            case 2:
                return ((Long) obj).longValue() >= 0;
            case 3:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                return str.length() >= 1;
            case 5:
                return ((Long) obj).longValue() >= 0;
            case 6:
                return ((Long) obj).longValue() >= 0;
            case 9:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                return str2.length() >= 1;
            case 10:
                // NaN fails both comparisons and is rejected.
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 11:
                return ((Long) obj).longValue() >= 0;
            case 12:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                return str3.length() >= 1;
            case 13:
                return ((Long) obj).longValue() >= 0;
            case 14:
                return ((Long) obj).longValue() >= 0;
            case 15:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
                return str4.length() >= 1;
            // Kind 17 alone among the Long kinds is strict, so 0 fails and 1 passes.
            case 17:
                return ((Long) obj).longValue() > 0;
            case 18:
                return ((Long) obj).longValue() >= 0;
            case 19:
                return ((Long) obj).longValue() >= 0;
            case 22:
                String str5 = (String) obj;
                Intrinsics.checkNotNullParameter(str5, "it");
                return str5.length() >= 1;
            case 24:
                double doubleValue2 = ((Double) obj).doubleValue();
                return doubleValue2 >= 0.0d && doubleValue2 <= 1.0d;
            case 26:
                double doubleValue3 = ((Double) obj).doubleValue();
                return doubleValue3 >= 0.0d && doubleValue3 <= 1.0d;
            // Every unlisted kind, including the 0 that PermissionHelper constructs, expects a
            // Double above zero, so 0.0 fails and 0.1 passes; a Long or String here throws
            // ClassCastException.
            default:
                return ((Double) obj).doubleValue() > 0.0d;
        }
    }
}
