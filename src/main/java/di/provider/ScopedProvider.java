/*
 * Wraps a factory so the first result its get() returns is cached and handed back on every later
 * call. value starts at the UNSET sentinel and is checked once without the lock and again under
 * it; since UNSET, not null, marks the empty state, a null result is cached too.
 */
package di.provider;

import javax.inject.Provider;

import dagger.Lazy;

public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
    public static final Object UNSET = new Object();
    public volatile Provider<T> factory;
    public volatile Object value = UNSET;

    public ScopedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    /**
     * Returns a ScopedProvider unchanged so it is never wrapped twice.
     */
    public static <P extends Provider<T>, T> Provider<T> wrapScoped(P provider) {
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    @Override
    public final T get() {
        Object result = this.value;
        if (result == UNSET) {
            synchronized (this) {
                result = this.value;
                if (result == UNSET) {
                    T created = this.factory.get();
                    // factory.get() may re-enter this get() on the same thread, since the lock is
                    // reentrant, and store a value first; the same object is accepted, a different
                    // one throws.
                    Object current = this.value;
                    if (current != UNSET && current != created) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + this.value + " & " + created + ". This is likely due to a circular dependency.");
                    }
                    this.value = created;
                    this.factory = null;
                    result = created;
                }
            }
        }
        return (T) result;
    }
}
