package callbacks;

import E6.WorkerPool;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the premium helper's denied-for-good callback wrapper (not served); the wrapped
 * merged lambda has no body of its own, so nothing more happens.
 */
public final class PoolCallbackAdapter implements Function2<MultiplePermissionsRequester, Map<String, Boolean>, Unit> {
    public final WorkerPool pool;

    public PoolCallbackAdapter(WorkerPool pool) {
        this.pool = pool;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        return Unit.INSTANCE;
    }
}
