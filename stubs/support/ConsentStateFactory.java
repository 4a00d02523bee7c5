/*
 * Each get builds a new ConsentState, resolving the form loader provider only then.
 */
package support;

import app.tasks.AppSettings;
import app.tasks.ConsentLoader;
import app.tasks.ConsentState;
import app.tasks.FormLoader;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's consent information factory (not served).
 */
public final class ConsentStateFactory implements Provider<ConsentState> {
    public final Provider<AppSettings> settings;
    public final ConsentLoader loader;
    public final Provider<FormLoader> forms;

    public ConsentStateFactory(Provider<AppSettings> settings, ConsentLoader loader, Provider<FormLoader> forms) {
        this.settings = settings;
        this.loader = loader;
        this.forms = forms;
    }

    @Override
    public ConsentState get() {
        return new ConsentState(this.settings, this.loader, this.forms.get());
    }
}
