/*
 * Checks small layout value types and helpers. DimensionValue's unit defaults to DP and its type
 * helper accepts a SizeUnit, and two constructors reject null. SwitchableAdapter is tested for its
 * per-kind list and range checks, its bundle restorers, and the results and logging of its static
 * helpers.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.expressions.Expression;

import com.google.android.gms.internal.measurement.H_2;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LayoutValuesTest {

    @Test
    public void dimensionUnitDefaultsToDpAndAcceptsUnitsOnly() {
        assertSame(SizeUnit.DP, ((Expression.Constant) DimensionValue.defaultUnit).value);
        assertSame(SizeUnit.DP, DimensionValue.unitTypeHelper.typeDefault);
        assertEquals(true, DimensionValue.unitTypeHelper.validator.invoke(SizeUnit.PX));
        // A SizeUnit passes but the string "dp" does not, and null throws instead of returning
        // false.
        assertEquals(false, UnitValidator.INSTANCE.invoke("dp"));
        assertThrows(NullPointerException.class, () -> UnitValidator.INSTANCE.invoke(null));
        assertThrows(NullPointerException.class, () -> new DimensionValue(null, Expression.Companion.constant(1L)));
        assertThrows(NullPointerException.class, () -> new NamedEntry(null, 0));
    }

    @Test
    public void listAndRangeChecksPerKind() {
        // For these kinds an empty list is invalid and a one-element list is valid.
        for (int kind : new int[] {0, 1, 3, 4}) {
            assertFalse(new SwitchableAdapter(kind).isValid(Collections.emptyList()));
            assertTrue(new SwitchableAdapter(kind).isValid(Arrays.asList("a")));
        }
        // Kind 2 needs at least 1, while kind 0 allows 0 but not -1.
        assertFalse(new SwitchableAdapter(2).isInRange(0L));
        assertTrue(new SwitchableAdapter(2).isInRange(1L));
        assertTrue(new SwitchableAdapter(0).isInRange(0L));
        assertFalse(new SwitchableAdapter(0).isInRange(-1L));
    }

    @Test
    public void bundleRestorers() {
        Bundle bundle = new Bundle();
        // The restorers read key "0": kind 7 as a long and kind 5 as a string through fromBundle,
        // while kind 5's fromBundle_2 returns an object of another type.
        bundle.putLong("0", 7L);
        assertEquals(7L, ((com.applovin.exoplayer2.ab.e) new SwitchableAdapter(7).fromBundle_2(bundle)).a);
        assertTrue(new SwitchableAdapter(5).fromBundle_2(bundle) instanceof com.applovin.exoplayer2.m.b_2);
        Bundle other = new Bundle();
        other.putString("0", "x");
        assertEquals("x", ((com.yandex.mobile.ads.impl.h71) new SwitchableAdapter(5).fromBundle(other)).a);
    }

    @Test
    public void staticHelpers() {
        // interpolate(5, 1, 2, 3) yields 11, and combine's result goes from 6 to 7 when its first
        // argument changes from 100 to 300.
        assertEquals(11f, SwitchableAdapter.interpolate(5, 1, 2, 3), 0f);
        assertEquals(1 + 2 + 3, SwitchableAdapter.combine(100, 2, 3));
        assertEquals(2 + 2 + 3, SwitchableAdapter.combine(300, 2, 3));

        Throwable cause = new IllegalStateException();
        // remoteError returns a non-null value and logs the given cause under the Ads tag.
        assertNotNull(SwitchableAdapter.remoteError("binder died", cause));
        assertSame(cause, ShadowLog.getLogsForTag("Ads").get(0).throwable);

        // With 2 and a two-element list the call returns the element at index 1, b; with 3 and the
        // same list it throws IllegalArgumentException.
        assertEquals("b", SwitchableAdapter.invokeFunction(H_2.APPLY, 2, Arrays.asList("a", "b"), 1));
        assertThrows(IllegalArgumentException.class,
                () -> SwitchableAdapter.invokeFunction(H_2.APPLY, 3, Arrays.asList("a", "b"), 1));

        // appendAndBuild appends the value and then the char and returns the whole text, and
        // buildLabel puts the number between prefix and suffix.
        assertEquals("x=true;", SwitchableAdapter.appendAndBuild(new StringBuilder("x="), true, ';'));
        assertEquals("w=12px", SwitchableAdapter.buildLabel("w=", "px", 12).toString());
    }
}
