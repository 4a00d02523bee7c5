package providers;

import java.util.List;

import javax.inject.Provider;

/**
 * Stand-in for a generated provider of a list (not served): hands out the list it was given.
 */
public class ListProvider implements Provider<List> {
    public final List list;

    public ListProvider(List list) {
        this.list = list;
    }

    @Override
    public List get() {
        return this.list;
    }
}
