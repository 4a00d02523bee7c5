package app.tasks;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's consent data factory (not served).
 */
public final class ConsentDataFactory implements Provider<ConsentData> {
    public static final ConsentDataFactory INSTANCE = new ConsentDataFactory();

    @Override
    public ConsentData get() {
        return new ConsentData();
    }
}
