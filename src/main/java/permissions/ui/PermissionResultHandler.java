package permissions.ui;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when every permission is granted and hands the result to the helper's callback.
 */
public final class PermissionResultHandler implements Function1<MultiplePermissionsRequester, Unit> {
    public final PermissionHelper helper;

    public PermissionResultHandler(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester requester) {
        // A null callback throws NullPointerException here, so it must be set before the request
        // finishes.
        this.helper.callback.onResult();
        return Unit.INSTANCE;
    }
}
