package adapters;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the premium helper's granted-callback wrapper (not served): hands the requester to
 * the wrapped function; kind selects the branch of the merged class.
 */
public final class IndexedCallback implements Function1<MultiplePermissionsRequester, Unit> {
    public final Function1 callback;
    public final int kind;

    public IndexedCallback(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester requester) {
        this.callback.invoke(requester);
        return Unit.INSTANCE;
    }
}
