package callbacks;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the premium helper's denied-callback wrapper (not served): hands the requester and
 * the results to the wrapped function.
 */
public final class MapCallbackAdapter implements Function2<MultiplePermissionsRequester, Map<String, Boolean>, Unit> {
    public final Function2 callback;

    public MapCallbackAdapter(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        this.callback.invoke(requester, result);
        return Unit.INSTANCE;
    }
}
