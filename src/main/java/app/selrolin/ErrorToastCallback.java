/*
 * Volley error listener for the category screen: every request failure, whatever the VolleyError
 * holds, shows a short toast with the server_error string.
 */
package app.selrolin;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.main.AllSuit_CategoryActivity;

public final class ErrorToastCallback implements Response.ErrorListener {
    public final AllSuit_CategoryActivity activity;

    public ErrorToastCallback(AllSuit_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AllSuit_CategoryActivity categoryActivity = this.activity;
        // The activity serves as both the toast context and the source of the string.
        Toast.makeText(categoryActivity, categoryActivity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
