/*
 * Holds one value fixed at construction and returns it from every get(), letting a ready object
 * serve as a Provider or Lazy; of() rejects null.
 */
package di.provider;

import javax.inject.Provider;

import dagger.Lazy;

public final class InstanceProvider<T> implements Provider, Lazy<T> {
    public final T value;

    public InstanceProvider(T value) {
        this.value = value;
    }

    public static InstanceProvider of(Object instance) {
        if (instance != null) {
            return new InstanceProvider(instance);
        }
        throw new NullPointerException("instance cannot be null");
    }

    @Override
    public final T get() {
        return this.value;
    }
}
