/*
 * Singleton comparator for descending order: it calls b.compareTo(a), and reversed() returns the
 * ascending singleton.
 */
package app.comparators;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable a = (Comparable) obj;
        Comparable b = (Comparable) obj2;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Swapping the operands flips the sign, so comparing 1 with 2 gives a positive result and
        // 2 sorts first.
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
