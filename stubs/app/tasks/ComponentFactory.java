package app.tasks;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's form loader factory (not served); kind selects the product.
 */
public final class ComponentFactory implements Provider<FormLoader> {
    public final AppComponent component;
    public final int kind;

    public ComponentFactory(AppComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public FormLoader get() {
        return new FormLoader(this.component);
    }
}
