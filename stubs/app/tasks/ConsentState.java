package app.tasks;

import consentapi.ConsentInfo;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's consent information (not served): the stored status and the
 * graph's form loader.
 */
public final class ConsentState implements ConsentInfo {
    public final Provider<AppSettings> settings;
    public final ConsentLoader loader;
    public final FormLoader forms;

    public ConsentState(Provider<AppSettings> settings, ConsentLoader loader, FormLoader forms) {
        this.settings = settings;
        this.loader = loader;
        this.forms = forms;
    }

    @Override
    public int status() {
        return this.settings.get().preferences.getInt("consent_status", 0);
    }
}
