package app.tasks;

import providers.ValueProvider;

/**
 * Stand-in for the consent SDK's app-info source (not served).
 */
public final class AppInfoSource {
    public final ValueProvider application;

    public AppInfoSource(ValueProvider application) {
        this.application = application;
    }
}
