package app.tasks;

import consentapi.ConsentForm;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK's form loader (not served): holds the current form, empty until a
 * form is available.
 */
public final class FormLoader {
    public final AppComponent component;
    public final AtomicReference<ConsentForm> current = new AtomicReference<>();

    public FormLoader(AppComponent component) {
        this.component = component;
    }
}
