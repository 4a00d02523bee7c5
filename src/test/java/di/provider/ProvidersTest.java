/*
 * Tests the dependency provider types and the ProviderUtils helpers. They cover fixed and scoped
 * providers, a switch provider whose delegate can be set late, collection and placeholder helpers,
 * log events and verbose logging, hint lookup through the view tree and type parsing. Each test
 * builds its own fixtures; the hint test walks a small view tree of nested HintLayout instances,
 * and scope builds log scopes with a chosen data tag id.
 */
package di.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.WithHint;

import app.media.Action;
import app.parsing.ParseContext;
import app.parsing.ParsingErrorReason;
import app.parsing.ParsingException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Provider;

import kotlin.collections.builders.SetBuilder;
import lists.ListWrapper;
import logging.LogEvent;
import logging.LogScope;
import providers.ListProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    @Test
    public void instanceAndScopedProviders() {
        // of refuses null, and otherwise get returns the stored instance.
        assertThrows(NullPointerException.class, () -> InstanceProvider.of(null));
        assertEquals("x", InstanceProvider.of("x").get());

        int[] calls = {0};
        // The factory counts its calls; the scoped provider keeps the first result, so both gets
        // return one object and the factory runs once.
        ScopedProvider<Object> scoped = new ScopedProvider<>(() -> new Object[] {calls[0]++});
        assertSame(scoped.get(), scoped.get());
        assertEquals(1, calls[0]);
        // Wrapping a provider that is already scoped returns it unchanged.
        assertSame(scoped, ScopedProvider.wrapScoped(scoped));

        ScopedProvider<Object>[] self = new ScopedProvider[1];
        int[] depth = {0};
        // The depth counter lets only the first call re-enter get; the nested call and the outer
        // call each produce a new object, and get throws IllegalStateException.
        self[0] = new ScopedProvider<>(() -> {
            if (depth[0]++ == 0) {
                self[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, () -> self[0].get());
    }

    @Test
    public void switchProviderForwardsOrWrapsTheList() {
        SwitchProvider forward = new SwitchProvider();
        // get throws until a delegate is set, and after that it forwards to the delegate.
        assertThrows(IllegalStateException.class, forward::get);
        forward.delegate = () -> "late";
        assertEquals("late", forward.get());

        List list = Arrays.asList(1, 2);
        // Built on a ListProvider, get returns a ListWrapper that holds the same list instance.
        assertSame(list, ((ListWrapper) new SwitchProvider(new ListProvider(list)).get()).list);
    }

    @Test
    public void collectionHelpers() {
        StringBuilder builder = new StringBuilder();
        // Appends n question marks joined by commas, so 3 gives "?,?,?" and 0 adds nothing.
        ProviderUtils.appendPlaceholders(builder, 3);
        assertEquals("?,?,?", builder.toString());
        ProviderUtils.appendPlaceholders(builder, 0);
        assertEquals("?,?,?", builder.toString());

        SetBuilder set = new SetBuilder();
        set.add("a");
        // freeze returns the same builder made read-only, so later adds and a second freeze throw.
        assertSame(set, ProviderUtils.freeze(set));
        assertThrows(UnsupportedOperationException.class, () -> set.add("b"));
        assertThrows(UnsupportedOperationException.class, () -> ProviderUtils.freeze(set));

        assertThrows(NullPointerException.class, () -> ProviderUtils.checkProvidesResult(null));
        Iterator iterator = ProviderUtils.wrapArray(new Object[] {"p", "q"});
        assertEquals("p", iterator.next());
        assertEquals("q", iterator.next());
        assertFalse(iterator.hasNext());
        assertEquals(Arrays.asList("s"), ProviderUtils.toSingletonList("s"));

        assertTrue(ProviderUtils.setOf().isEmpty());
        assertEquals(Set.of("one"), ProviderUtils.setOf("one"));
        // Duplicates are dropped and insertion order is kept, so b, a, b gives [b, a].
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(ProviderUtils.setOf("b", "a", "b")));
        assertTrue(new ProviderUtils().construct() instanceof TreeMap);
    }

    @Test
    public void logEventsAndLogging() {
        Action action = new Action();
        action.logId = "tap";
        LogEvent event = ProviderUtils.createLogEvent(scope("card"), action);
        // The event takes the scope's log id, the data tag id and the action's log id; a null tag
        // id throws NullPointerException.
        assertEquals("view", event.scopeLogId);
        assertEquals("card", event.dataTag);
        assertEquals("tap", event.actionLogId);
        assertThrows(NullPointerException.class, () -> ProviderUtils.createLogEvent(scope(null), action));

        // The verbose message is dropped until the tag is loggable at VERBOSE, while the warning
        // is logged either way.
        ProviderUtils.logVerbose("hidden");
        ProviderUtils.logWarning("shown");
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        ProviderUtils.logVerbose("verbose");
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InstallReferrerClient")) {
            messages.add(item.msg);
        }
        assertEquals(Arrays.asList("shown", "verbose"), messages);
    }

    @Test
    public void hintComesFromTheFirstAncestorWithOne() {
        HintLayout outer = new HintLayout("outer");
        HintLayout inner = new HintLayout("inner");
        FrameLayout plain = new FrameLayout(RuntimeEnvironment.getApplication());
        EditText text = new EditText(RuntimeEnvironment.getApplication());
        outer.addView(inner);
        inner.addView(plain);
        plain.addView(text);
        InputConnection connection = text.onCreateInputConnection(new EditorInfo());
        EditorInfo info = new EditorInfo();
        // The nearest ancestor with a hint wins: plain is skipped and inner is chosen over outer.
        ProviderUtils.applyHintText(connection, info, text);
        assertEquals("inner", info.hintText);
        EditorInfo none = new EditorInfo();
        // With a null connection the hint is left unset.
        ProviderUtils.applyHintText(null, none, text);
        assertNull(none.hintText);
    }

    @Test
    public void parseTypeReadsAValidType() throws Exception {
        ParseContext env = new ParseContext() {
            public app.parsing.ParseLogger getLogger() { return null; }
            public Provider getParsers() { return null; }
        };
        app.parsing.ParseLogger logger = new app.parsing.ParseLogger() {
            public void logError(Exception exception) { }
            public void logWarning(Exception exception) { }
        };
        // parseType returns the type when the predicate accepts it; a null type fails with
        // MISSING_VALUE and a rejected one with INVALID_VALUE.
        assertEquals("text", ProviderUtils.parseType(new JSONObject("{\"type\":\"text\"}"), "text"::equals, logger, env));
        ParsingException missing = assertThrows(ParsingException.class,
                () -> ProviderUtils.parseType(new JSONObject("{\"type\":null}"), "text"::equals, logger, env));
        assertEquals(ParsingErrorReason.MISSING_VALUE, missing.reason);
        ParsingException invalid = assertThrows(ParsingException.class,
                () -> ProviderUtils.parseType(new JSONObject("{\"type\":\"image\"}"), "text"::equals, logger, env));
        assertEquals(ParsingErrorReason.INVALID_VALUE, invalid.reason);
    }

    private static LogScope scope(String tagId) {
        // Every scope built here reports the log id "view", and only the data tag id varies.
        return new LogScope() {
            public String getLogId() { return "view"; }
            public DataTag getDataTag() { return new DataTag(tagId); }
        };
    }

    /**
     * A layout that reports a fixed hint, used to build ancestors with and without one.
     */
    static class HintLayout extends FrameLayout implements WithHint {
        private final String hint;

        HintLayout(String hint) {
            super(RuntimeEnvironment.getApplication());
            this.hint = hint;
        }

        @Override
        public CharSequence getHint() {
            return hint;
        }
    }
}
