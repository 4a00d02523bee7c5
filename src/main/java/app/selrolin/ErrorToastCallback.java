package app.selrolin;

import android.widget.Toast;

import g1.RequestCallbacks;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.main.AllSuit_CategoryActivity;

public final class ErrorToastCallback implements RequestCallbacks.ErrorCallback {
    public final AllSuit_CategoryActivity activity;

    public ErrorToastCallback(AllSuit_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        AllSuit_CategoryActivity categoryActivity = this.activity;
        // The duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(categoryActivity, categoryActivity.getString(R.string.server_error), 0).show();
    }
}
