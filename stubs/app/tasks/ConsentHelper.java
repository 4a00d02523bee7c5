package app.tasks;

import javax.inject.Provider;

import providers.ValueProvider;

/**
 * Stand-in for the consent SDK's consent helper (not served).
 */
public final class ConsentHelper {
    public final ValueProvider application;
    public final Provider<AppSettings> settings;

    public ConsentHelper(ValueProvider application, Provider<AppSettings> settings) {
        this.application = application;
        this.settings = settings;
    }
}
