package callbacks;

import android.content.DialogInterface;

import com.zipoapps.permissions.BasePermissionRequester;

/**
 * Stand-in for the premium helper's rationale button listener (not served): asks the system again.
 */
public final class RequesterClickListener implements DialogInterface.OnClickListener {
    public final BasePermissionRequester requester;

    public RequesterClickListener(BasePermissionRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.requester.requestPermissions();
    }
}
