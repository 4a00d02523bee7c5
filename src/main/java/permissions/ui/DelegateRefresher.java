package permissions.ui;

import androidx.appcompat.app.AppCompatDelegate;

public final class DelegateRefresher {
    // Turns night mode off (MODE_NIGHT_NO) for the whole app; AppCompat re-applies it to every
    // live delegate.
    public static void refreshAll() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
