/*
 * Serves values in one of two ways picked by the constructor: mode 0 forwards get() to delegate,
 * which must first be assigned through the public field, and mode 1 wraps the ListProvider's list
 * in a new ListWrapper on every call.
 */
package di.provider;

import javax.inject.Provider;

import java.util.List;

import lists.ListWrapper;

import providers.ListProvider;

public final class SwitchProvider implements Provider {
    public Provider delegate;
    // 0: forwards to the delegate, 1: wraps the delegate's list.
    public final int mode;

    public SwitchProvider() {
        mode = 0;
    }

    public SwitchProvider(ListProvider source) {
        mode = 1;
        delegate = source;
    }

    @Override
    public final Object get() {
        Provider provider;
        switch (mode) {
            case 0:
                provider = delegate;
                if (provider == null) {
                    // Reached when delegate was never set in mode 0.
                    throw new IllegalStateException();
                }
                break;
            default:
                List list = (List) delegate.get();
                return new ListWrapper(list);
        }
        return provider.get();
    }
}
