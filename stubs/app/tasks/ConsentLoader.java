package app.tasks;

import javax.inject.Provider;

import providers.ValueProvider;

/**
 * Stand-in for the consent SDK's consent info loader (not served).
 */
public final class ConsentLoader {
    public final ValueProvider application;
    public final Provider<ConsentData> data;
    public final Provider<AppSettings> settings;
    public final Provider<FormLoader> forms;
    public final RequestFactory requests;
    public final FormCoordinator coordinator;
    public final Provider<StatusStore> statusStore;

    public ConsentLoader(ValueProvider application, Provider<ConsentData> data, Provider<AppSettings> settings,
            Provider<FormLoader> forms, RequestFactory requests, FormCoordinator coordinator,
            Provider<StatusStore> statusStore) {
        this.application = application;
        this.data = data;
        this.settings = settings;
        this.forms = forms;
        this.requests = requests;
        this.coordinator = coordinator;
        this.statusStore = statusStore;
    }
}
