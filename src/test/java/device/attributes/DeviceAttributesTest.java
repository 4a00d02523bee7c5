/*
 * Tests the device attribute readers and their per-variant value checks under Robolectric. The
 * first test changes package manager features, the installer name and the application info between
 * reads, so each read reflects what was set just before it. The second test gives each variant one
 * value it accepts and one it refuses.
 */
package device.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.validation.ValueValidator;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceAttributesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsDeviceTypeInstallerAndSdkLevels() {
        DeviceTypeAttribute deviceType = new DeviceTypeAttribute(0);
        // With no device-type feature the result is empty; the watch feature gives "watch", and
        // once television is also set "tv" is reported instead.
        assertEquals("", deviceType.a(context));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", deviceType.a(context));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", deviceType.a(context));

        InstallerAttribute installer = new InstallerAttribute(0);
        assertEquals("", installer.a(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "my store/app");
        // Spaces and slashes become underscores, so "my store/app" reads as "my_store_app".
        assertEquals("my_store_app", installer.a(context));

        context.getApplicationInfo().minSdkVersion = 21;
        context.getApplicationInfo().targetSdkVersion = 34;
        assertEquals("21", new MinSdkAttribute(0).a(context));
        assertEquals("34", new TargetSdkAttribute(0).a(context));
    }

    @Test
    public void checksValuesPerVariant() {
        // variant, accepted value, refused value
        check(new DeviceTypeAttribute(1), 0L, -1L);
        check(new DeviceTypeAttribute(7), "a", "");
        check(new DeviceTypeAttribute(9), 1.0, 1.5);
        check(new DeviceTypeAttribute(99), 0L, -1L);
        check(new InstallerAttribute(2), 0L, -1L);
        check(new InstallerAttribute(3), "a", "");
        check(new InstallerAttribute(99), 0.0, -0.1);
        check(new MinSdkAttribute(3), 0L, -1L);
        check(new MinSdkAttribute(7), "a", "");
        check(new MinSdkAttribute(19), 0.5, 2.0);
        check(new MinSdkAttribute(99), 1L, 0L);
        check(new TargetSdkAttribute(4), "a", "");
        check(new TargetSdkAttribute(13), 99L, 100L);
        check(new TargetSdkAttribute(15), 0.0, 1.1);
        check(new TargetSdkAttribute(99), 1L, 0L);
        // Variant 1 checks long values, so a String argument fails the cast.
        assertThrows(ClassCastException.class, () -> new DeviceTypeAttribute(1).isInRange("1"));

        // isValid accepts a one-element list and refuses an empty one.
        assertTrue(new TargetSdkAttribute(0).isValid(Collections.singletonList(1)));
        assertFalse(new MinSdkAttribute(0).isValid(Collections.emptyList()));
    }

    @Test
    public void validationExceptionRefusesAnEmptyMessage() {
        assertEquals("bad", new ValidationException("bad").getMessage());
        // The message-only constructor refuses an empty message, but the one that also takes a
        // cause accepts it.
        assertThrows(IllegalArgumentException.class, () -> new ValidationException(""));
        assertEquals("", new ValidationException("", new RuntimeException()).getMessage());
    }

    /**
     * Asserts both sides of a check so that an always-true or always-false validator fails.
     */
    private static void check(ValueValidator validator, Object accepted, Object refused) {
        assertTrue(validator.isInRange(accepted));
        assertFalse(validator.isInRange(refused));
    }
}
