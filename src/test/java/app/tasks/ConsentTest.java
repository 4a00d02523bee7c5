/*
 * Checks InfoReadyListener, which runs after consent info is updated. It reads the stored consent
 * status and the loaded form, delivers an error when there is no form, and otherwise shows the
 * form, finishing either at once or when the form closes depending on the status. Each test builds
 * the listener over a ConsentManager, the component's shared ConsentState and two counting
 * callbacks, one for finishing and one for the form closing. The form is a dialog that shows up
 * only after the main looper is idled.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import consentapi.ConsentForm;
import consentflow.ConsentManager;
import consentflow.InfoReadyListener;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * One component per test; within it the consent state and the form loader are shared
     * instances.
     */
    private final AppComponent component = new AppComponent(RuntimeEnvironment.getApplication());
    private final ConsentManager manager = new ConsentManager();
    private final ConsentManager.Result result = new ConsentManager.Result();
    private int finished;
    private int closed;

    private void infoReady(int status, boolean formAvailable) {
        // The status goes into the settings preferences, and a form is placed in the loader only
        // when asked, which leaves the no-form path open.
        this.component.settingsProvider.get().preferences.edit().putInt("consent_status", status).commit();
        if (formAvailable) {
            this.component.formLoader().current.set(new ConsentForm());
        }
        // Set beforehand so the tests can see the listener clear it when it delivers a result.
        this.manager.loading = true;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new InfoReadyListener(this.manager, this.component.consentState(), () -> {
            this.finished++;
            return Unit.INSTANCE;
        }, () -> {
            this.closed++;
            return Unit.INSTANCE;
        }, this.result, activity).onConsentInfoUpdateSuccess();
    }

    /**
     * Idles so the form dialog is shown, checks it has not closed yet, dismisses it and idles
     * again so the close callback runs.
     */
    private void closeForm() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals(0, this.closed);
        form.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void graphHandsOutOneConsentStateAndFormLoader() {
        // The component returns the same ConsentState each time, holding its own form loader,
        // while another component gets its own state.
        ConsentState state = this.component.consentState();
        assertSame(state, this.component.consentState());
        assertSame(this.component.formLoader(), state.forms);
        assertNotSame(state, new AppComponent(RuntimeEnvironment.getApplication()).consentState());
    }

    @Test
    public void noFormDeliversTheErrorAndFinishesOnce() {
        // Status 2 with no form delivers the error at once and finishes once; idling then shows no
        // dialog and does not finish again.
        infoReady(2, false);
        assertEquals("No consent form available", this.manager.delivered.error.message);
        assertFalse(this.manager.loading);
        assertEquals(2, this.manager.status);
        assertEquals(1, this.finished);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, this.finished);
    }

    @Test
    public void statusNotRequiringConsentFinishesAtOnceAndOnlyOnce() {
        // Status 3 finishes before any form closes, yet the form is still shown; closing it counts
        // a close but no second finish.
        infoReady(3, true);
        assertEquals(1, this.finished);
        assertEquals(3, this.manager.status);
        closeForm();
        assertEquals(1, this.closed);
        assertEquals(1, this.finished);
    }

    @Test
    public void requiredConsentShowsTheFormAndFinishesWhenItCloses() {
        // Status 2 with a form waits: finish runs only after the dialog is dismissed, when the
        // result object itself is delivered.
        infoReady(2, true);
        assertEquals(0, this.finished);
        closeForm();
        assertSame(this.result, this.manager.delivered);
        assertFalse(this.manager.loading);
        assertEquals(1, this.closed);
        assertEquals(1, this.finished);
    }
}
