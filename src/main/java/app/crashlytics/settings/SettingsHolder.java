package app.crashlytics.settings;

import java.util.List;

/**
 * Holds the settings entries that a provider hands out.
 */
public final class SettingsHolder {
    /**
     * Keeps the list passed in itself, so later changes to it show here.
     */
    public final List entries;

    public SettingsHolder(List entries) {
        this.entries = entries;
    }
}
