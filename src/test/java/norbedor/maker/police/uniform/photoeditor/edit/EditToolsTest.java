/*
 * Robolectric tests drive the edit screen and the background picker against a config server
 * started before each test on a free port, whose address reaches the app through the
 * "config.server" system property. Each test opens a screen, taps a tool's view, uses waitUntil to
 * let network requests and image loads finish on the main looper, then checks the bitmap, colour
 * filter or sticker that the tap left behind. Setup and teardown must pair: startServer sets the
 * property, and stopServer tears Glide down, stops the server and clears the property.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.IMAGES;
import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.openEditScreen;
import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import configserver.ConfigServer;
import dialogs.TextEditorDialog;

import java.io.File;

import norbedor.maker.police.uniform.photoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import permissions.ui.ConnectivityChecker;

@RunWith(RobolectricTestRunner.class)
public class EditToolsTest {
    /**
     * Replaced before every test; its baseUrl also builds the unreachable address in the
     * failing-request test.
     */
    private ConfigServer server;

    @Before
    public void startServer() throws Exception {
        this.server = EditTestSupport.startServer();
    }

    @After
    public void stopServer() {
        // Glide keeps a process-wide instance; tearing it down stops one test's cached loads or
        // pending requests from reaching the next test's screens.
        Glide.tearDown();
        this.server.stop();
        // Clears the address of the now stopped server so it does not linger for code that reads
        // the property without starting a server first.
        System.clearProperty("config.server");
    }

    @Test
    public void openFitsTheImageToTheScreen() {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        Bitmap shown = ((BitmapDrawable) edit.canvasImageView.getDrawable()).getBitmap();
        // 90x160 scaled by the smaller of width/90 and height/160 keeps its aspect ratio
        assertEquals(edit.screenHeight, shown.getHeight());
        // The assertions assume height/160 is the smaller factor: with a screen height of 800 the
        // factor is 5, so the width is 450; the int cast truncates just as a bitmap width must.
        assertEquals((int) (90 * (edit.screenHeight / 160f)), shown.getWidth());
    }

    @Test
    public void backgroundToolShowsThePickedBackground() throws Exception {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "sticker1.png"));
        edit.findViewById(R.id.ll_background).performClick();
        // The background tool must launch its screen for a result with request code 101; the
        // captured intent is reused below to start that screen by hand.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        ShuitBackgroundActivity screen = Robolectric.buildActivity(ShuitBackgroundActivity.class, started.intent).setup().get();
        // The loading dialog is already the latest dialog right after setup, before the
        // backgrounds request has answered.
        assertSame(screen.loadingDialog, ShadowDialog.getLatestDialog());
        // The dialog hiding is the only signal here that the request finished and both lists were
        // filled.
        waitUntil(() -> !screen.loadingDialog.isShowing());
        assertEquals(2, screen.backgrounds.size());
        // Row 1 of the header list is expected to read "Green", as served by the server's files.
        assertEquals("Green", ((TextView) screen.headerRecycler.getChildAt(1)).getText().toString());

        screen.backgroundRecycler.getChildAt(1).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(50, shadowOf(screen).getResultCode());
        // Robolectric does not pass results between activities on its own, so the picker's code
        // and intent are handed back to the edit screen here.
        shadowOf(edit).receiveResult(started.intent, 50, shadowOf(screen).getResultIntent());
        Bitmap shown = ((BitmapDrawable) edit.mainImageView.getDrawable()).getBitmap();
        assertEquals(90, shown.getWidth());
        // The picked 90x160 background appears at its own size, unlike the canvas image, which is
        // fitted to the screen.
        assertEquals(160, shown.getHeight());
    }

    @Test
    public void aFailedBackgroundRequestClosesTheDialogWithAToast() throws Exception {
        // Set before the screen is built, so its request goes to a path the server cannot answer.
        System.setProperty("config.server", this.server.baseUrl + "/nothing");
        ShuitBackgroundActivity screen = Robolectric.buildActivity(ShuitBackgroundActivity.class).setup().get();
        waitUntil(() -> !screen.loadingDialog.isShowing());
        assertEquals(screen.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheBackgroundScreenSaysSoAndGoesBack() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the screen shows the no-internet toast and never creates its
        // loading dialog, hence the null check below.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShuitBackgroundActivity screen = Robolectric.buildActivity(ShuitBackgroundActivity.class).setup().get();
        assertEquals(context.getString(R.string.app_no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(screen.loadingDialog);
        screen.findViewById(R.id.back_button_bg).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTappedFilterColoursThePicture() {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        edit.findViewById(R.id.ll_filter).performClick();
        // Runs posted work so the filter rows exist as children before they are counted and
        // tapped.
        shadowOf(edit.getMainLooper()).idle();
        assertEquals(16, edit.filterList.getAdapter().getItemCount());
        edit.filterList.getChildAt(2).performClick();
        ColorMatrix applied = new ColorMatrix();
        ((ColorMatrixColorFilter) edit.mainImageView.getColorFilter()).getColorMatrix(applied);
        // A zero tolerance means the tapped row's matrix is applied exactly, and row 2 maps to
        // entry 2 of ConnectivityChecker.filters.
        assertArrayEquals(ConnectivityChecker.filters.get(2).colorMatrix.getArray(), applied.getArray(), 0f);
    }

    @Test
    public void theTextToolAddsATextSticker() {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        edit.findViewById(R.id.iv_effectFilter_filter_1).performClick();
        shadowOf(edit.getMainLooper()).idle();
        // The text editor is looked up by the fragment tag "k" that the tool uses.
        TextEditorDialog dialog = (TextEditorDialog) edit.getSupportFragmentManager().findFragmentByTag("k");
        ((EditText) dialog.requireView().findViewById(R.id.add_text_edit_text)).setText("Officer");
        // Done turns the typed text into a single TextSticker on the sticker view.
        dialog.requireView().findViewById(R.id.add_text_done_tv).performClick();
        assertEquals(1, edit.stickerView.getStickerCount());
        assertEquals("Officer", ((TextSticker) edit.stickerView.stickers.get(0)).text);
    }

    @Test
    public void theStickerToolListsStickersAndATapAddsOne() throws Exception {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        edit.findViewById(R.id.ll_sticker).performClick();
        // The sticker dialog shows while the sticker list loads and hides once it has arrived.
        assertTrue(edit.stickerDialog.isShowing());
        waitUntil(() -> !edit.stickerDialog.isShowing());
        assertEquals(2, edit.stickerList.getAdapter().getItemCount());
        edit.stickerList.getChildAt(1).performClick();
        // Adding a sticker waits on an image load, so the count is polled rather than checked at
        // once.
        waitUntil(() -> edit.stickerView.getStickerCount() == 1);
        assertEquals(48, ((DrawableSticker) edit.stickerView.stickers.get(0)).getWidth());
        assertFalse(edit.stickerView.z);
    }
}
