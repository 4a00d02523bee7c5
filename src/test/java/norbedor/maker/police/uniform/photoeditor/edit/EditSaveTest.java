/*
 * Robolectric tests for the edit screen's save, custom picture, GIF export, exit confirmation and
 * restart paths, each starting from a screen opened on a test image through the shared support
 * helpers. Saves are judged by their effects: a row in the gallery table, the share screen intent
 * and the first bytes of the written file. Glide is torn down after each test, and the GIF test
 * polls because its encoding finishes later than the click.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.IMAGES;
import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.openEditScreen;
import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import database.DatabaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.main.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditSaveTest {

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    private static byte[] head(String path, int length) throws Exception {
        // The path is a file URI string whose path part gives the file, and copyOf pads with zeros
        // if the file is shorter than length.
        return Arrays.copyOf(Files.readAllBytes(new File(Uri.parse(path).getPath()).toPath()), length);
    }

    private static void clickSave(EditImageActivity edit) {
        ((ViewGroup) edit.findViewById(R.id.linear_upper_coloring)).getChildAt(2).performClick();
    }

    @Test
    public void saveStoresThePictureAndOpensTheShareScreen() throws Exception {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        clickSave(edit);
        assertTrue(edit.saveDialog.isShowing());
        // Idling the main looper for a second lets the save finish and the dialog be dismissed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(edit.saveDialog.isShowing());

        DatabaseManager db = new DatabaseManager(edit);
        assertEquals(1, db.openHelper.getReadableDatabase().rawQuery("select Gimage from GalleryImage", null).getCount());
        Intent share = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("imageToShare-uri");
        assertTrue(path.contains("/Pictures/Police Suit Photo Editor/Saved/"));
        // The first four bytes are the PNG signature, 0x89 followed by "PNG".
        assertEquals("\u0089PNG", new String(head(path, 4), "ISO-8859-1"));

        // A file where the folder goes: the save fails and nothing is shared.
        File folder = new File(path).getParentFile();
        // Replacing the save folder with a plain file of the same name makes the next save fail.
        assertTrue(new File(path).delete() && folder.delete() && folder.createNewFile());
        clickSave(edit);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(edit.saveDialog.isShowing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("The image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedImageBecomesTheCustomPicture() {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        edit.titleView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The picker uses request code 20, and an OK result with sticker2 makes it the custom
        // picture shown in the main view.
        assertEquals(20, picker.requestCode);
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(IMAGES, "sticker2.png"))));
        assertTrue(edit.hasCustomImage);
        assertEquals(48, ((BitmapDrawable) edit.mainImageView.getDrawable()).getBitmap().getWidth());
        clickSave(edit);
        // With a custom picture, save shows the choice layout instead of saving straight away.
        assertEquals(View.VISIBLE, edit.saveChoiceLayout.getVisibility());
    }

    @Test
    public void gifSaveWritesAnAnimatedGifAndOpensTheShareScreen() throws Exception {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        File gif = new File(edit.getFilesDir(), "custom.gif");
        try (OutputStream out = new FileOutputStream(gif)) {
            // Writes a two-frame 4x4 GIF, one black frame and one white frame, to act as the
            // custom image.
            GifEncoder encoder = new GifEncoder(out, 4, 4, 0);
            encoder.addImage(new int[16], 4, new ImageOptions());
            int[] white = new int[16];
            Arrays.fill(white, 0xffffff);
            encoder.addImage(white, 4, new ImageOptions());
            encoder.finishEncoding();
        }
        // Request 32 with result 33 and an imagePath extra hands the GIF file to the screen.
        edit.onActivityResult(32, 33, new Intent().putExtra("imagePath", gif.getPath()));
        clickSave(edit);
        edit.findViewById(R.id.btn_gif_save).performClick();
        assertTrue(edit.gifProgressDialog.isShowing());
        // The GIF is built off the main thread, so the test waits until the share intent has been
        // started.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertFalse(edit.gifProgressDialog.isShowing());
        assertEquals(GifCreateRunnable.FRAME_COUNT, edit.gifFrames.size());
        String path = shadowOf(edit).getNextStartedActivity().getStringExtra("imageToShare-uri");
        // The saved file starts with the GIF89a header.
        assertEquals("GIF89a", new String(head(path, 6), "ISO-8859-1"));
    }

    @Test
    public void exitConfirmFinishesAndCancelStays() {
        EditImageActivity edit = openEditScreen(new File(IMAGES, "bg1.png"));
        // Back shows the exit overlay without finishing; cancel hides it, and the back action
        // followed by confirm finishes the screen.
        edit.onBackPressed();
        assertEquals(View.VISIBLE, edit.overlayLayout.getVisibility());
        assertFalse(edit.isFinishing());
        edit.cancelButton.performClick();
        assertEquals(View.INVISIBLE, edit.overlayLayout.getVisibility());
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.edit_back_action).performClick();
        edit.confirmButton.performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void restartReloadsTheLockedBackgrounds() {
        Intent intent = new Intent().putExtra("Erase_image", Uri.fromFile(new File(IMAGES, "bg1.png")).toString());
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        EditImageActivity edit = controller.get();
        assertTrue(edit.selectedPaths.isEmpty());
        // The locked-background row is added only after the first start, so only a restart can
        // pick it up.
        new DatabaseManager(edit).openHelper.getWritableDatabase().execSQL("insert into LockBGImage values (3, 'https://cdn.example/images/bg2.png')");
        controller.pause().stop().restart();
        // Idling the main looper runs anything the restart posted before the lists are checked for
        // position 3 and its URL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3), edit.unlockPositions);
        assertEquals(Arrays.asList("https://cdn.example/images/bg2.png"), edit.selectedPaths);
    }
}
