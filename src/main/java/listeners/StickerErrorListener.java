/*
 * On a failed sticker request, closes the activity's sticker dialog and shows the server-error
 * message as a short toast.
 */
package listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.edit.EditImageActivity;

public final class StickerErrorListener implements Response.ErrorListener {
    public final EditImageActivity activity;

    public StickerErrorListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Volley delivers this on the main thread, so the dialog and toast can be touched
        // directly.
        this.activity.stickerDialog.dismiss();
        Toast.makeText(this.activity, this.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
