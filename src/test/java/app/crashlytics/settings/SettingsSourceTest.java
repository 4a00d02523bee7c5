/*
 * Exercises SettingsSource built in several ways, each with a different collaborator and sometimes
 * an int selector. The tests cover reading a cached settings JSON file from a directory, passing
 * an analytics event to a connector, acting as a provider, and updating a dialog's button for a
 * rating. They also cover resolving node lists against a map of patches keyed by node id. Most
 * checks compare by identity, so objects that resolution leaves alone must come back as the very
 * same instances. Reflection builds properties objects for four container kinds and compares them
 * field by field after resolution.
 */
package app.crashlytics.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import Q5.D_2;
import Q5.I2_2;
import Q5.O2_2;
import Q5.h_2;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsSourceTest {

    @Test
    public void readCachedSettings() throws Exception {
        File dir = Files.createTempDirectory("store").toFile();
        // The source reads from the temporary directory passed in here, and while no settings file
        // exists in it the read yields null.
        SettingsSource source = new SettingsSource(new U3.e(dir));
        assertNull(source.readCachedSettings());

        File file = new File(dir, "com.crashlytics.settings.json");
        Files.write(file.toPath(), "{\"cache_duration\":3600}".getBytes());
        assertEquals(3600, source.readCachedSettings().getInt("cache_duration"));

        // Content that does not parse also yields null rather than an exception, and the failure
        // message is logged under the tag checked below.
        Files.write(file.toPath(), "not json".getBytes());
        assertNull(source.readCachedSettings());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.msg.equals("Failed to fetch cached settings")));
    }

    @Test
    public void analyticsEventGoesToTheConnector() {
        Object[] logged = new Object[3];
        // The lambda records its three arguments by position, so the assertion fixes both the
        // values and their order: origin, the same Bundle instance, then event name.
        I3.a_2 connector = (origin, params, name) -> {
            logged[0] = origin;
            logged[1] = params;
            logged[2] = name;
        };
        Bundle extras = new Bundle();
        new SettingsSource(connector, 2).c(extras);
        assertEquals(Arrays.asList("clx", extras, "_ae"), Arrays.asList(logged));
    }

    @Test
    public void providers() {
        R4.d_2 status = new R4.d_2();
        // With selector 0 the wrapped value comes back as the same instance, and a wrapper around
        // null makes get() throw NullPointerException instead of returning null.
        assertSame(status, new SettingsSource(new H4.j_2(status), 0).get());
        assertThrows(NullPointerException.class, () -> new SettingsSource(new H4.j_2(null), 0).get());

        a5.j_2 scheduler = new a5.j_2();
        // With selector 2 and a javax Provider, the first result holds the provider's scheduler
        // and a second get() returns a different object.
        SettingsSource pool = new SettingsSource((Provider) () -> scheduler, 2);
        l5.e first = (l5.e) pool.get();
        assertSame(scheduler, first.a);
        assertNotSame(first, pool.get());
    }

    @Test
    public void rateDialogStateShowsTheRateButtonOnlyAtFive() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        x6.c_2 dialog = new x6.c_2();
        // commitNow attaches the dialog to the activity synchronously, before its views are
        // replaced and the update runs.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "rate").commitNow();
        // Plain views replace the dialog's own, so visibility, enabled state and colours can be
        // read straight from them.
        dialog.v0 = new TextView(activity);
        dialog.C0 = new View(activity);
        dialog.s0 = new x6.g_2(android.R.color.holo_green_dark, android.R.color.white);
        SettingsSource source = new SettingsSource(dialog, 2);

        // A rating of 5 shows and enables the button, hides the other view, fills the button
        // background with the first colour resource and sets white text. The colour for the empty
        // state set, which a disabled button uses, is white at alpha 176.
        source.a(5);
        assertEquals(View.VISIBLE, dialog.v0.getVisibility());
        assertEquals(View.GONE, dialog.C0.getVisibility());
        assertTrue(dialog.v0.isEnabled());
        int green = activity.getColor(android.R.color.holo_green_dark);
        assertEquals(green, ((GradientDrawable) dialog.v0.getBackground()).getColor().getDefaultColor());
        assertEquals(Color.WHITE, dialog.v0.getCurrentTextColor());
        assertEquals(Color.argb(176, 255, 255, 255), dialog.v0.getTextColors().getColorForState(new int[0], 0));

        // A rating of 3 reverses this: the button is hidden and disabled and the other view is
        // shown.
        source.a(3);
        assertEquals(View.GONE, dialog.v0.getVisibility());
        assertEquals(View.VISIBLE, dialog.C0.getVisibility());
        assertFalse(dialog.v0.isEnabled());
    }

    /**
     * Builds a node whose properties report the given id; with a null id the resolver has nothing
     * to look up and must leave the node in place.
     */
    private static h_2 leaf(String id) {
        D_2 properties = () -> id;
        return new h_2() {
            @Override
            public D_2 a() {
                return properties;
            }
        };
    }

    // A node of the given properties class: its id and child list set, each other argument a marker.
    private static Object node(Class<?> type, String id, List list) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < args.length; i++) {
            // Each parameter that is neither String nor List gets "p" plus its index, e.g. "p2"
            // for the third, so those fields hold distinct values. Such parameters must accept a
            // String, or newInstance throws IllegalArgumentException.
            args[i] = types[i] == String.class ? id : types[i] == List.class ? list : "p" + i;
        }
        return constructor.newInstance(args);
    }

    @Test
    public void resolveRebuildsNodesWithChildrenAndAppliesPatches() throws Exception {
        h_2 a = leaf(null);
        h_2 b = leaf("b");
        h_2 patch1 = leaf(null);
        h_2 patch2 = leaf(null);
        Map<String, List<h_2>> patches = new HashMap<>();
        // Id x maps to two patches and s to one. Node b has an id but no entry and node a has no
        // id, so both must survive resolution unchanged.
        patches.put("x", Arrays.asList(patch1, patch2));
        patches.put("s", Arrays.asList(patch1));
        SettingsSource source = new SettingsSource(new K4.g_2(patches));

        Class<?>[] kinds = {h_2.b_2.class, h_2.f_2.class, h_2.d_2.class, h_2.j_2.class};
        // Each kind wraps properties whose child list is [a, leaf x, b]. Resolution must splice
        // x's two patches into its place, giving [a, patch1, patch2, b], and rebuild only the
        // container, with b and a staying at positions 0 and 2.
        for (Class<?> kind : kinds) {
            Constructor<?> wrap = kind.getConstructors()[0];
            Object properties = node(wrap.getParameterTypes()[0], "c", Arrays.asList(a, leaf("x"), b));
            h_2 container = (h_2) wrap.newInstance(properties);
            List result = source.resolveAll(Arrays.asList(b, container, a), null);
            assertEquals(3, result.size());
            assertSame(b, result.get(0));
            assertSame(a, result.get(2));
            Object rebuilt = kind.getField("b").get(result.get(1));
            assertNotSame(properties, rebuilt);
            // Each public non-static field that is not the list must equal the original, so the
            // rebuild changes nothing but the children.
            for (Field field : rebuilt.getClass().getFields()) {
                if (field.getType() == List.class) {
                    assertEquals(Arrays.asList(a, patch1, patch2, b), field.get(rebuilt));
                } else if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    assertEquals(field.get(properties), field.get(rebuilt));
                }
            }
        }

        I2_2.f_2 patched = new I2_2.f_2("in", "out", leaf("s"), "id1", null);
        I2_2.f_2 empty = new I2_2.f_2("in", "out", null, "id2", null);
        I2_2.f_2 plain = new I2_2.f_2("in", "out", a, "id3", null);
        // The entry holding leaf s gets its single patch and keeps id1. The entry with a null slot
        // is returned as the same instance, and the one holding a, which has no id, keeps a.
        h_2 state = new h_2.n_2((I2_2) node(I2_2.class, null, Arrays.asList(patched, empty, plain)));
        List<I2_2.f_2> states = ((h_2.n_2) source.resolveEntry(state, null).get(0)).b.s;
        assertSame(patch1, states.get(0).c);
        assertEquals("id1", states.get(0).d);
        assertSame(empty, states.get(1));
        assertSame(a, states.get(2).c);

        // In this container the item whose node has id x, which has two patches, comes back as the
        // same instance. The item holding a keeps a and the two values it shares with the first
        // item.
        O2_2.e tab = new O2_2.e(leaf("x"), app.expressions.Expression.Companion.constant("Tab"), new Q5.o_2());
        O2_2.e single = new O2_2.e(a, tab.b, tab.c);
        h_2 tabs = new h_2.o_2((O2_2) node(O2_2.class, "x2", Arrays.asList(tab, single)));
        List<O2_2.e> items = ((h_2.o_2) source.resolveAll(Arrays.asList(tabs), null).get(0)).b.o;
        assertSame(tab, items.get(0));
        assertSame(a, items.get(1).a_6);
        assertSame(tab.b, items.get(1).b);
        assertSame(tab.c, items.get(1).c);
    }
}
