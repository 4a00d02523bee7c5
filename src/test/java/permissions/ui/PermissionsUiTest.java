/*
 * Robolectric tests for the permissions.ui helpers. PermissionHelper asks for CAMERA and calls its
 * callback once a grant is delivered, or shows a rationale dialog instead of asking when the
 * package manager says a rationale is due. Further tests cover the value and list checks of
 * ValueValidator and PermissionRationaleCallback, and DelegateRefresher.refreshAll switching night
 * mode off on an open activity. The default night mode belongs to AppCompatDelegate, not to one
 * activity, so the @After hook puts it back to follow the system for later tests.
 */
package permissions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUiTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * Counts callback invocations; JUnit makes a new instance for each test, so it starts at 0
     * every time.
     */
    private int results;

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Builds the helper on an activity that is only created, then drives start and resume; callers
     * set the callback on the returned helper.
     */
    private PermissionHelper openHelper(ActivityController<AppCompatActivity> controller) {
        PermissionHelper helper = new PermissionHelper(controller.get(), new String[] {CAMERA});
        controller.start().resume();
        return helper;
    }

    @Test
    public void grantedPermissionsReachTheCallback() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity activity = controller.get();
        openHelper(controller).setCallback(() -> this.results++);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A request alone does not call back; the count stays 0 until a result is delivered.
        assertEquals(0, this.results);

        // The shadow records requests but never answers them, so the test grants CAMERA itself and
        // feeds the result back with the recorded request code and permissions.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Runs work queued on the main looper before the callback count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, this.results);
    }

    @Test
    public void dueRationaleShowsDialogWhoseButtonAsksAgain() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity activity = controller.get();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        openHelper(controller).setCallback(() -> this.results++);
        // With a rationale due, no permission is requested yet; the dialog is shown instead.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission needed", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The message is looked up by its numeric resource id, while the title and button texts
        // are compared literally.
        assertEquals(activity.getString(2131820905), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Allow", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Clicking Allow issues the request but does not call back, since no result has been
        // delivered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, this.results);
    }

    @Test
    public void valueAndListChecksFollowTheirKind() {
        // The constructor argument decides how input is checked. 0L passes with 2 but fails with
        // 17, and a double passes with 10 unless it is NaN. With 3, an empty string fails and a
        // Long throws ClassCastException, so that check casts its input to the type it expects.
        assertTrue(new ValueValidator(2).isInRange(0L));
        assertFalse(new ValueValidator(17).isInRange(0L));
        assertTrue(new ValueValidator(10).isInRange(1.0d));
        assertFalse(new ValueValidator(10).isInRange(Double.NaN));
        assertFalse(new ValueValidator(0).isInRange(0.0d));
        assertFalse(new ValueValidator(3).isInRange(""));
        assertThrows(ClassCastException.class, () -> new ValueValidator(3).isInRange(5L));
        assertFalse(new ValueValidator(4).isValid(Collections.emptyList()));

        // The same pattern holds here: 0 accepts a string and throws on a Long, 1 rejects -1L, 5
        // accepts a one-element list and 0 rejects an empty list.
        assertTrue(new PermissionRationaleCallback(0).isInRange("a"));
        assertFalse(new PermissionRationaleCallback(1).isInRange(-1L));
        assertThrows(ClassCastException.class, () -> new PermissionRationaleCallback(0).isInRange(1L));
        assertTrue(new PermissionRationaleCallback(5).isValid(Collections.singletonList("x")));
        assertFalse(new PermissionRationaleCallback(0).isValid(Collections.emptyList()));
    }

    @Test
    @Config(qualifiers = "night")
    public void refreshAllTurnsNightModeOffOnOpenScreens() {
        // The application already turned it off at start: follow the system's night mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // The night qualifier makes the activity start in night mode, read by masking uiMode with
        // UI_MODE_NIGHT_MASK.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // refreshAll sets the default to MODE_NIGHT_NO, and once the looper idles the already open
        // activity has a day configuration.
        DelegateRefresher.refreshAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_NO, controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
