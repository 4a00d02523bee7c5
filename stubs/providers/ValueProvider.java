package providers;

import android.content.Context;

import app.tasks.AppSettings;

import javax.inject.Provider;

/**
 * Stand-in for the consent SDK's merged provider (not served): kind 2 hands out the wrapped
 * Application, kind 1 the settings of the Application that the wrapped provider hands out.
 */
public final class ValueProvider implements Provider {
    public final Object source;
    public final int kind;

    public ValueProvider(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (this.kind == 1) {
            return new AppSettings((Context) ((Provider) this.source).get());
        }
        return this.source;
    }
}
