package factories;

import app.tasks.StatusStore;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's status store factory (not served).
 */
public final class StatusStoreFactory implements Provider<StatusStore> {
    @Override
    public StatusStore get() {
        return new StatusStore();
    }
}
