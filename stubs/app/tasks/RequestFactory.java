package app.tasks;

import javax.inject.Provider;

import providers.ValueProvider;

/**
 * Stand-in for the consent SDK's request factory (not served).
 */
public final class RequestFactory {
    public final ValueProvider application;
    public final AppInfoSource appInfo;
    public final Provider<AppSettings> settings;

    public RequestFactory(ValueProvider application, AppInfoSource appInfo, Provider<AppSettings> settings) {
        this.application = application;
        this.appInfo = appInfo;
        this.settings = settings;
    }
}
