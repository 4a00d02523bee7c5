package di.provider;

import javax.inject.Provider;

import dagger.Lazy;

public final class InstanceProvider<T> implements Provider, Lazy<T> {
    public final T value;

    public InstanceProvider(T t) {
        this.value = t;
    }

    /**
     * Rejects null up front, so get never returns null from an instance made here.
     */
    public static InstanceProvider of(Object obj) {
        if (obj != null) {
            return new InstanceProvider(obj);
        }
        throw new NullPointerException("instance cannot be null");
    }

    @Override
    public final T get() {
        return this.value;
    }
}
