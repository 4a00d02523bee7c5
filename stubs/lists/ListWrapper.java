package lists;

import java.util.List;

/**
 * Stand-in for a generated holder of a provided list (not served).
 */
public class ListWrapper {
    public final List list;

    public ListWrapper(List list) {
        this.list = list;
    }
}
