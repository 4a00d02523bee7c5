package permissions.ui;

import androidx.appcompat.app.AppCompatDelegate;

public final class DelegateRefresher {
    // Switches the shared mode to 1 and re-applies it to every live delegate.
    public static void refreshAll() {
        // Does nothing if the mode is already 1, so repeated calls skip the lock and the walk.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
