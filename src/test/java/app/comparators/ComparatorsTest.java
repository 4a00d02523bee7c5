/*
 * Sorts a three-element list with the natural-order singleton and then the reverse-order one,
 * expecting ascending then descending results. It also checks that reversed() on either singleton
 * gives back the other, and that both throw NullPointerException for a null argument in either
 * position.
 */
package app.comparators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ComparatorsTest {

    @Test
    public void sortsBothWaysAndReversesIntoEachOther() {
        List<Integer> list = new ArrayList<>(Arrays.asList(3, 1, 2));
        list.sort(NaturalOrderComparator.INSTANCE);
        assertEquals(Arrays.asList(1, 2, 3), list);
        list.sort(ReverseOrderComparator.INSTANCE);
        assertEquals(Arrays.asList(3, 2, 1), list);
        // Identity, not equality, is checked, so reversed() must return the shared singleton
        // rather than a new wrapper.
        assertSame(ReverseOrderComparator.INSTANCE, NaturalOrderComparator.INSTANCE.reversed());
        assertSame(NaturalOrderComparator.INSTANCE, ReverseOrderComparator.INSTANCE.reversed());
    }

    @Test
    public void refusesNulls() {
        assertThrows(NullPointerException.class, () -> NaturalOrderComparator.INSTANCE.compare(null, 1));
        assertThrows(NullPointerException.class, () -> ReverseOrderComparator.INSTANCE.compare(1, null));
    }
}
