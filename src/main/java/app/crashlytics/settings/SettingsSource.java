/*
 * SettingsSource pairs an int kind with one untyped delegate, and each method casts that delegate
 * to the one type it needs, so an instance is only usable through the methods that match its
 * constructor. The patch constructor feeds resolveAll and resolveEntry. These two walk a tree of
 * Q5.h_2 entries together, swapping any entry whose id has replacement nodes in the patch map and
 * rebuilding container entries around their resolved children. The file-store constructor feeds
 * readCachedSettings, which parses a JSON file or yields null. get() is the only method that reads
 * kind; a(int) restyles a fragment's two views for a state code, and c(Bundle) forwards extras
 * with fixed strings.
 */
package app.crashlytics.settings;

import H4.j_2;

import Q5.H0_2;
import Q5.I2_2;
import Q5.L0_2;
import Q5.L1_2;
import Q5.O2_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

import org.json.JSONObject;

/**
 * Shared implementation of several callbacks; which delegate it wraps, and what {@link #get()}
 * returns, depends on {@link #kind}.
 */
public final class SettingsSource implements Provider, N3.a_2, x6.c_2.c_3 {
    /**
     * Read only by get(), where 0 selects the j_2 branch and every other value takes the Provider
     * branch. The patch constructor sets 1 and the file-store constructor sets 3; the two-argument
     * constructor accepts any value.
     */
    public final int kind;
    /**
     * Cast by each method to its own type: x6.c_2 in a, I3.a_2 in c, File in readCachedSettings,
     * K4.g_2 in the resolve methods, and j_2 or Provider in get. Calling a method whose type does
     * not match throws ClassCastException, except in readCachedSettings, where the exception is
     * caught.
     */
    public final Object delegate;

    /**
     * State 5 shows, enables and styles v0 and hides C0; any other state hides and disables v0 and
     * shows C0. For example, viewState 3 leaves v0 GONE and disabled and C0 VISIBLE, and it skips
     * the styling block.
     */
    @Override
    public void a(int viewState) {
        x6.c_2 fragment = (x6.c_2) delegate;

        // Decide what to show.
        View primaryView = fragment.v0;
        // Each view field is null-checked, so a missing view is skipped and the other view is
        // still updated.
        if (primaryView != null) {
            primaryView.setVisibility((viewState == 5) ? View.VISIBLE : View.GONE);
        }
        View secondaryView = fragment.C0;
        if (secondaryView != null) {
            secondaryView.setVisibility((viewState != 5) ? View.VISIBLE : View.GONE);
        }

        // Wire up primary view settings.
        TextView textView = fragment.v0;
        if (textView != null) {
            // The enabled flag also picks the entry of the color state list built below, so the
            // text takes the full color only in state 5.
            textView.setEnabled(viewState == 5);
        }
        if (viewState == 5) {
            View visibleView = fragment.v0;
            if (visibleView != null) {
                Context context = fragment.requireContext();
                // When s0 is null, the value of D0 is passed in both argument positions to
                // B5.b_2.f.
                x6.g_2 style =
                        (fragment.s0 != null)
                                ? fragment.s0
                                : (x6.g_2) fragment.D0.getValue();
                x6.g_2 defaultStyle = (x6.g_2) fragment.D0.getValue();
                visibleView.setBackground(B5.b_2.f(context, style, defaultStyle));
            }
            if (fragment.s0 != null) {
                // Only a non-null s0 with a non-null f changes the text color; otherwise whatever
                // color v0 already had stays in place.
                Number colorResourceId = fragment.s0.f;
                if (colorResourceId != null) {
                    int textColorRes = colorResourceId.intValue();
                    TextView textView2 = fragment.v0;
                    if (textView2 != null) {
                        int[] colors = new int[2];
                        int argb =
                                ContextCompat.getColor(
                                        fragment.requireContext(),
                                        textColorRes);
                        // The disabled color keeps the resource's RGB and sets alpha to 176 of
                        // 255, about 69 percent opacity. For example, 0xFF112233 becomes
                        // 0xB0112233.
                        colors[0] = Color.argb(176, Color.red(argb), Color.green(argb), Color.blue(argb));
                        colors[1] = argb;
                        // A negated attribute matches when the state is absent. ColorStateList
                        // takes the first spec that matches, so colors[0] applies while the view
                        // is disabled and colors[1] while it is enabled.
                        int[][] states = new int[][] {
                                new int[]{
                                        -android.R.attr.state_enabled
                                },
                                new int[]{
                                        android.R.attr.state_enabled
                                }
                        };
                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        textView2.setTextColor(colorStateList);
                    }
                }
            }
        }
    }


    /**
     * Passes the bundle unchanged to d on the I3.a_2 delegate, together with the two fixed
     * strings, and returns nothing.
     */
    @Override
    public void c(Bundle extras) {
        ((I3.a_2) delegate).d("clx", extras, "_ae");
    }

    /**
     * Returns the parsed settings object, or null when the file is missing or when anything in the
     * try block throws. A null result therefore does not tell the caller which of those cases
     * happened.
     */
    public JSONObject readCachedSettings() {
        // Each message is logged only when its level is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        FileInputStream fileInputStream = null;
        try {
            // The cast sits inside the try, so an instance whose delegate is not a File logs the
            // error below and returns null instead of throwing.
            File file = (File) delegate;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                fileInputStream = new FileInputStream(file);
                // Malformed or empty file text makes the JSONObject constructor throw
                // JSONException, which ends in the catch with settings still null.
                settings = new JSONObject(P3.e.j(fileInputStream));
            }
        } catch (Exception e) {
            // Unlike the debug and verbose messages, the error is logged without an isLoggable
            // check.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // The finally block runs on every path and passes the stream field, which is still
            // null when the file did not exist or could not be opened.
            P3.e.a(fileInputStream, "Error while closing settings cache file.");
        }
        return settings;
    }

    public SettingsSource(K4.g_2 patch) {
        // Kind 1 wraps the patch that resolveEntry casts back to K4.g_2.
        this.kind = 1;
        this.delegate = patch;
    }

    @Override
    public Object get() {
        // Kind 0 expects a delegate of type j_2, and every other kind is treated as a Provider.
        // A kind-3 or kind-1 instance reaching get() therefore fails on the cast.
        switch (this.kind) {
            case 0:
                R4.d_2 httpClientJavaStatusProvider =
                        ((j_2) this.delegate).a;
                // The provider is checked for null before it is returned unchanged.
                dagger.internal.Preconditions.checkNotNullFromProvides(httpClientJavaStatusProvider);
                return httpClientJavaStatusProvider;
            default:
                // Each call fetches a fresh value from the wrapped Provider and builds a new l5.e
                // around it, so repeated get() calls do not share one instance. A provided value
                // that is not an a5.j_2 throws ClassCastException.
                a5.j_2 rcScheduler = (a5.j_2) ((Provider) this.delegate).get();
                return new l5.e(rcScheduler);
        }
    }

    /**
     * Returns the entries' results concatenated in input order, and an empty input gives an empty
     * list. An entry replaced by a patch list of n nodes contributes n nodes, which may be none.
     * For example, [A, B], where A's id maps to [X, Y] and B has no id, yields [X, Y, B'].
     */
    public ArrayList resolveAll(List nodes, N5.d_2 environment) {
        ArrayList allChildNodes = new ArrayList();
        Iterator nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            Q5.h_2 node = (Q5.h_2) nodeIterator.next();
            // Each call to resolveEntry returns either the patch's replacement list or a
            // one-element list; addAll copies its elements, so the returned list is a new one.
            allChildNodes.addAll(resolveEntry(node, environment));
        }
        return allChildNodes;
    }

    /**
     * Rebuilds container entries with their nested children resolved recursively through
     * resolveAll, copying every other field unchanged. The recursion goes as deep as the nesting
     * of the content.
     */
    public List resolveEntry(Q5.h_2 entry, N5.d_2 env) {
        Q5.h_2 result;
        // The id comes from the entry's content object, and an entry with a null id skips the
        // patch lookup and goes straight to rebuilding.
        Q5.D_2 entryContentObject =
                entry.a();
        String id = entryContentObject.getId();
        if (id != null) {
            K4.g_2 patch =
                    (K4.g_2) this.delegate;
            // An entry whose id has replacement nodes in the patch is replaced by them; any other
            // entry is rebuilt below.
            List replacement = patch.a.get(id);
            // The replacement nodes are returned without being resolved further, so nodes nested
            // inside them are never checked against the patch. An empty replacement list removes
            // the entry from the parent's children.
            if (replacement != null) {
                return replacement;
            }
        }
        // Five container subtypes are tested in turn, and each one unpacks a content object,
        // resolves the nested list and wraps a new content object in a new entry of the same
        // subtype.
        if (entry instanceof Q5.h_2.b_2) {
            Q5.S_2 contentObject =
                    ((Q5.h_2.b_2) entry).b;
            // Only the child list is replaced. The new object receives the resolved list in the
            // same position, with all other fields passed through in constructor order.
            ArrayList children = resolveAll(contentObject.t, env);
            Q5.S_2 newObject =
                    new Q5.S_2(
                            contentObject.a_6,
                            contentObject.b_4,
                            contentObject.c_5,
                            contentObject.d_4,
                            contentObject.e_3,
                            contentObject.f_4,
                            contentObject.g_3,
                            contentObject.h,
                            contentObject.i,
                            contentObject.j,
                            contentObject.k,
                            contentObject.l,
                            contentObject.m,
                            contentObject.n,
                            contentObject.o,
                            contentObject.p,
                            contentObject.q,
                            contentObject.r,
                            contentObject.s,
                            children,
                            contentObject.u,
                            contentObject.v,
                            contentObject.w,
                            contentObject.x,
                            contentObject.y,
                            contentObject.z,
                            contentObject.A,
                            contentObject.B,
                            contentObject.C,
                            contentObject.D,
                            contentObject.E,
                            contentObject.F,
                            contentObject.G,
                            contentObject.H,
                            contentObject.I,
                            contentObject.J,
                            contentObject.K,
                            contentObject.L,
                            contentObject.M);

            // The original entry and its content object are left as they were; only the new
            // wrapper carries the resolved children.
            result = new Q5.h_2.b_2(newObject);
        } else {
            if (entry instanceof Q5.h_2.f_2) {
                L0_2 contentObject =
                        ((Q5.h_2.f_2) entry).b;
                // For L0_2, the children are read from t and the resolved list goes back into the
                // twentieth constructor argument, the same slot.
                ArrayList children = resolveAll(contentObject.t, env);
                L0_2 newObject =
                        new L0_2(
                                contentObject.a_6,
                                contentObject.b_4,
                                contentObject.c_5,
                                contentObject.d_4,
                                contentObject.e_3,
                                contentObject.f,
                                contentObject.g,
                                contentObject.h,
                                contentObject.i,
                                contentObject.j,
                                contentObject.k,
                                contentObject.l,
                                contentObject.m,
                                contentObject.n,
                                contentObject.o,
                                contentObject.p,
                                contentObject.q,
                                contentObject.r,
                                contentObject.s,
                                children,
                                contentObject.u,
                                contentObject.v,
                                contentObject.w,
                                contentObject.x,
                                contentObject.y,
                                contentObject.z,
                                contentObject.A,
                                contentObject.B,
                                contentObject.C,
                                contentObject.D,
                                contentObject.E,
                                contentObject.F,
                                contentObject.G,
                                contentObject.H,
                                contentObject.I);

                // The rebuilt entry keeps the f_2 subtype of the input.
                result = new Q5.h_2.f_2(newObject);
            } else {
                if (entry instanceof Q5.h_2.d_2) {
                    H0_2 contentObject =
                            ((Q5.h_2.d_2) entry).b;
                    // For H0_2, the nested list lives in r, so the resolved list is the eighteenth
                    // argument.
                    ArrayList children = resolveAll(contentObject.r, env);
                    H0_2 newObject =
                            new H0_2(
                                    contentObject.a_6,
                                    contentObject.b_4,
                                    contentObject.c_5,
                                    contentObject.d_4,
                                    contentObject.e_3,
                                    contentObject.f_4,
                                    contentObject.g,
                                    contentObject.h,
                                    contentObject.i,
                                    contentObject.j,
                                    contentObject.k,
                                    contentObject.l,
                                    contentObject.m,
                                    contentObject.n,
                                    contentObject.o,
                                    contentObject.p,
                                    contentObject.q,
                                    children,
                                    contentObject.s,
                                    contentObject.t,
                                    contentObject.u,
                                    contentObject.v,
                                    contentObject.w,
                                    contentObject.x,
                                    contentObject.y,
                                    contentObject.z,
                                    contentObject.A,
                                    contentObject.B,
                                    contentObject.C,
                                    contentObject.D,
                                    contentObject.E,
                                    contentObject.F,
                                    contentObject.G,
                                    contentObject.H,
                                    contentObject.I);

                    result = new Q5.h_2.d_2(newObject);
                } else {
                    if (entry instanceof Q5.h_2.j_2) {
                        L1_2 contentObject =
                                ((Q5.h_2.j_2) entry).b;
                        // For L1_2, the nested list lives in o, so the resolved list is the
                        // fifteenth argument.
                        ArrayList children = resolveAll(contentObject.o, env);
                        L1_2 newObject =
                                new L1_2(
                                        contentObject.a_6,
                                        contentObject.b_4,
                                        contentObject.c_5,
                                        contentObject.d_4,
                                        contentObject.e,
                                        contentObject.f,
                                        contentObject.g,
                                        contentObject.h,
                                        contentObject.i,
                                        contentObject.j,
                                        contentObject.k,
                                        contentObject.l,
                                        contentObject.m,
                                        contentObject.n,
                                        children,
                                        contentObject.p,
                                        contentObject.q,
                                        contentObject.r,
                                        contentObject.s,
                                        contentObject.t,
                                        contentObject.u,
                                        contentObject.v,
                                        contentObject.w,
                                        contentObject.x,
                                        contentObject.y,
                                        contentObject.z,
                                        contentObject.A,
                                        contentObject.B,
                                        contentObject.C,
                                        contentObject.D,
                                        contentObject.E,
                                        contentObject.F);

                        result = new Q5.h_2.j_2(newObject);
                    } else {
                        // Options of an n_2 entry may have no content, so each option is checked
                        // for null before it is looked up or resolved.
                        if (entry instanceof Q5.h_2.n_2) {
                            I2_2 contentObject =
                                    ((Q5.h_2.n_2) entry).b;
                            List options = contentObject.s;
                            ArrayList updatedOptions = new ArrayList();
                            Iterator optionIterator = options.iterator();
                            // The loop builds the new I2_2 only once the iterator is exhausted,
                            // with the rebuilt options as the nineteenth argument in place of s.
                            while (true) {
                                if (!optionIterator.hasNext()) {
                                    I2_2 newObject =
                                            new I2_2(
                                                    contentObject.a_6,
                                                    contentObject.b_4,
                                                    contentObject.c_5,
                                                    contentObject.d_4,
                                                    contentObject.e,
                                                    contentObject.f,
                                                    contentObject.g,
                                                    contentObject.h,
                                                    contentObject.i,
                                                    contentObject.j,
                                                    contentObject.k,
                                                    contentObject.l,
                                                    contentObject.m,
                                                    contentObject.n,
                                                    contentObject.o,
                                                    contentObject.p,
                                                    contentObject.q,
                                                    contentObject.r,
                                                    updatedOptions,
                                                    contentObject.t,
                                                    contentObject.u,
                                                    contentObject.v,
                                                    contentObject.w,
                                                    contentObject.x,
                                                    contentObject.y,
                                                    contentObject.z,
                                                    contentObject.A,
                                                    contentObject.B,
                                                    contentObject.C,
                                                    contentObject.D);

                                    result = new Q5.h_2.n_2(newObject);
                                    break;
                                }

                                I2_2.f_2 option = (I2_2.f_2) optionIterator.next();
                                Q5.D_2 optionContentObject =
                                        option.c == null ? null : option.c.a();
                                String optionId =
                                        optionContentObject == null ? null : optionContentObject.getId();
                                List resolved = null;
                                if (optionId != null) {
                                    K4.g_2 patch = (K4.g_2) this.delegate;
                                    // An option whose nested content has an id takes that id's
                                    // replacement nodes from the patch when it has some.
                                    resolved = patch.a.get(optionId);
                                }
                                Q5.h_2 optionContent = option.c;
                                // Without a patch hit, the option's content is resolved
                                // recursively; resolveEntry repeats the same id lookup first.
                                if (resolved == null) {
                                    resolved = optionContent == null ? null : resolveEntry(optionContent, env);
                                }
                                // An option has room for one content entry, so only a single-node
                                // result is used. A replacement of zero nodes or of two or more,
                                // such as [X, Y], leaves the original option, content included,
                                // unchanged.
                                if (resolved == null || resolved.size() != 1) {
                                    updatedOptions.add(option);
                                } else {
                                    Q5.h_2 child = (Q5.h_2) resolved.get(0);
                                    // The rebuilt option keeps a_6, b, d and e and changes only
                                    // its content.
                                    I2_2.f_2 updatedOption =
                                            new I2_2.f_2(
                                                    option.a_6,
                                                    option.b,
                                                    child,
                                                    option.d,
                                                    option.e);

                                    updatedOptions.add(updatedOption);
                                }
                            }
                        } else {
                            if (entry instanceof Q5.h_2.o_2) {
                                // The content of an o_2 option is passed straight to resolveEntry,
                                // with no null check and no separate patch lookup; resolveEntry
                                // does the id lookup itself.
                                Q5.h_2.o_2 contentObject = (Q5.h_2.o_2) entry;
                                ArrayList updatedOptions = new ArrayList();
                                O2_2 source =
                                        contentObject.b;
                                List options = source.o;
                                Iterator optionIterator = options.iterator();
                                while (optionIterator.hasNext()) {
                                    O2_2.e option = (O2_2.e) optionIterator.next();
                                    Q5.h_2 content = option.a_6;
                                    List resolved = resolveEntry(content, env);
                                    // The same single-node rule applies here: any other result
                                    // size keeps the original option object.
                                    if (resolved.size() != 1) {
                                        updatedOptions.add(option);
                                    } else {
                                        Q5.h_2 child = (Q5.h_2) resolved.get(0);
                                        app.expressions.Expression<String> label = option.b;
                                        Q5.o_2 extras = option.c;
                                        O2_2.e updatedOption =
                                                new O2_2.e(child, label, extras);

                                        updatedOptions.add(updatedOption);
                                    }
                                }
                                // The rebuilt options go into the fifteenth argument in place of
                                // o, and every other field of the source is passed through in
                                // order.
                                O2_2 newSource =
                                        new O2_2(
                                                source.a_6,
                                                source.b_4,
                                                source.c_5,
                                                source.d_4,
                                                source.e_3,
                                                source.f_4,
                                                source.g_3,
                                                source.h_4,
                                                source.i,
                                                source.j,
                                                source.k,
                                                source.l,
                                                source.m,
                                                source.n,
                                                updatedOptions,
                                                source.p,
                                                source.q,
                                                source.r,
                                                source.s,
                                                source.t,
                                                source.u,
                                                source.v,
                                                source.w,
                                                source.x,
                                                source.y,
                                                source.z,
                                                source.A,
                                                source.B,
                                                source.C,
                                                source.D,
                                                source.E,
                                                source.F,
                                                source.G,
                                                source.H,
                                                source.I,
                                                source.J);

                                // Like the other branches, this one wraps the new content in a new
                                // entry of the same o_2 subtype.
                                result = new Q5.h_2.o_2(newSource);
                            } else {
                                // Entry kinds with no nested children or options are returned as
                                // they are, without being rebuilt.
                                result = entry;
                            }
                        }
                    }
                }
            }
        }
        // Every rebuilding branch ends by handing a single node to listOf, so each such entry maps
        // to one result list that resolveAll then flattens.
        return kotlin.collections.CollectionsKt.listOf(result);
    }

    /**
     * Creating the File touches nothing on disk; the file's existence is checked only when
     * readCachedSettings runs.
     */
    public SettingsSource(U3.e fileStore) {
        this.kind = 3;
        // The cached settings live in a fixed file name under the directory taken from fileStore.b.
        this.delegate = new File(fileStore.b, "com.crashlytics.settings.json");
    }

    /**
     * The kind and the delegate type are not validated against each other, so a mismatch shows up
     * only when a method casts the delegate.
     */
    public SettingsSource(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
