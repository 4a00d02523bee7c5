package wrappers;

import app.tasks.ComponentFactory;
import app.tasks.FormLoader;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's factory adapter (not served): hands out what the factory makes.
 */
public final class FactoryAdapter implements Provider<FormLoader> {
    public final ComponentFactory factory;
    public final int kind;

    public FactoryAdapter(ComponentFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public FormLoader get() {
        return this.factory.get();
    }
}
