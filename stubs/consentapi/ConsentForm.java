package consentapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the consent SDK's consent form (not served): shown as a plain dialog; the listener
 * runs once it is closed.
 */
public final class ConsentForm {
    public void show(Activity activity, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(listener)
                .show();
    }
}
