/*
 * Handles a failed background request by closing the activity's loading dialog and showing the
 * server error text as a short toast.
 */
package H7;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.edit.ShuitBackgroundActivity;

public final class BackgroundErrorListener implements Response.ErrorListener {
    public final ShuitBackgroundActivity activity;

    public BackgroundErrorListener(ShuitBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first so a failed request does not leave the screen blocked
        // behind it.
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, this.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
