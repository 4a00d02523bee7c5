package app.tasks;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's form coordinator (not served).
 */
public final class FormCoordinator {
    public final Provider<StatusStore> statusStore;
    public final ConsentHelper helper;
    public final Provider<AppSettings> settings;

    public FormCoordinator(Provider<StatusStore> statusStore, ConsentHelper helper, Provider<AppSettings> settings) {
        this.statusStore = statusStore;
        this.helper = helper;
        this.settings = settings;
    }
}
