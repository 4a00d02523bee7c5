package callbacks;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the premium helper's rationale-callback wrapper (not served): hands the requester
 * and the permissions that need a rationale to the wrapped function.
 */
public final class ListCallbackAdapter implements Function2<MultiplePermissionsRequester, List<String>, Unit> {
    public final Function2 callback;

    public ListCallbackAdapter(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester requester, List<String> permissions) {
        this.callback.invoke(requester, permissions);
        return Unit.INSTANCE;
    }
}
