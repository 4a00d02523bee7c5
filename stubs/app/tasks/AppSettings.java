package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK's stored settings (not served): the consent status is kept in the
 * app's preferences.
 */
public final class AppSettings {
    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        this.preferences = context.getSharedPreferences("consent_settings", Context.MODE_PRIVATE);
    }
}
