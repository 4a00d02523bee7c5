/*
 * Robolectric tests drive the erase screen with two solid-colour PNGs written to the cache folder,
 * a 200x100 "zoom" picture in COLOR and a "suit" picture in blue, both passed as file URIs.
 * Helpers send synthetic drags, read pixels from the drawing view's final bitmap, and click a tool
 * and then poll the main looper until the latest dialog closes, so tools that show a progress
 * dialog have finished before any assertion. The tests cover fitting the picture to the touch
 * area, tool panels and highlights, erase and brighten strokes, undo and redo, saving and
 * discarding.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.selrolin.EraseTouchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import norbedor.maker.police.uniform.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
    /**
     * Fully opaque, so an untouched pixel has alpha 255 and can be compared exactly.
     */
    private static final int COLOR = 0xFF804020;

    private EraseActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, EraseActivity.class)
                .putExtra("zoom", image(context, "zoom.png", COLOR))
                .putExtra("suit", image(context, "suit.png", Color.BLUE));
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        // Runs any work posted during setup before tests read sizes or pixels.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String image(Context context, String name, int color) throws Exception {
        // The 2:1 shape is what lets the first test expect a fitted height of half the touch
        // area's width.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so every pixel keeps the exact
            // colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Drags a finger along the given x,y points; answers whether the view took the touch. */
    private static boolean drag(View view, float... xy) {
        // Every event shares one timestamp. The xy array must hold an even count of at least two
        // values, or the move loop reads past its end.
        long time = SystemClock.uptimeMillis();
        // Only the answer to ACTION_DOWN shows whether the view accepts the gesture, so that
        // answer is returned.
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // Each pair after the first becomes one move; with a single pair there are no moves and
        // the finger lifts where it went down.
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
        return taken;
    }

    private static int pixel(EraseActivity activity, int x, int y) {
        return activity.drawingView.getFinalBitmap().getPixel(x, y);
    }

    private static void click(EraseActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns at once when no dialog is showing; otherwise it waits up to 1000 polls of 10 ms,
        // about ten seconds.
        for (int i = 0; i < 1000 && dialog != null && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void opensTheZoomImageFittedToTheTouchArea() throws Exception {
        EraseActivity activity = start();

        assertSame(activity.touchArea, activity.drawingView.getParent());
        // Both the drawing view and the mask share the touch area as parent, so moving the area
        // moves both together.
        assertSame(activity.touchArea, activity.maskView.getParent());
        assertEquals(View.GONE, activity.maskView.getVisibility());
        Bitmap shown = activity.drawingView.getFinalBitmap();
        assertEquals(activity.touchArea.getWidth(), shown.getWidth());
        // The 200x100 picture is scaled to the area's width: an area 400 wide gives a bitmap
        // 400x200.
        assertEquals(activity.touchArea.getWidth() / 2, shown.getHeight());
        assertEquals(activity.touchArea.getWidth(), activity.drawingView.getWidth());
        assertEquals(COLOR, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void toolsShowTheirPanelsHighlightBrieflyAndSetTheOffset() throws Exception {
        EraseActivity activity = start();
        int selected = ContextCompat.getColor(activity, R.color.toolbar_selected_color);
        int normal = ContextCompat.getColor(activity, R.color.toolbar_icon_color);

        click(activity, R.id.eraseView);
        assertEquals(View.VISIBLE, activity.eraseOptionsPanel.getVisibility());
        assertEquals(View.GONE, activity.offsetOptionsPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.maskView.getVisibility());
        assertEquals(selected, activity.eraseLabel.getCurrentTextColor());
        // The selection colour is only a brief flash: after 500 ms of main-looper time the label
        // has returned to the normal colour.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(normal, activity.eraseLabel.getCurrentTextColor());

        activity.eraseOffsetBar.setProgress(350);
        // A progress of 350 on the erase panel's bar gives the drawing view an offset of 50.
        assertEquals(50, activity.drawingView.getOffset());

        click(activity, R.id.adjustView);
        assertEquals(View.VISIBLE, activity.offsetOptionsPanel.getVisibility());
        assertEquals(View.GONE, activity.eraseOptionsPanel.getVisibility());
        assertEquals(View.GONE, activity.maskView.getVisibility());
        // The adjust panel's bar shows the same 350, so the two offset bars stay in step.
        assertEquals(350, activity.offsetBar.getProgress());
        assertEquals(selected, activity.offsetLabel.getCurrentTextColor());

        click(activity, R.id.brightnessView);
        assertEquals(View.VISIBLE, activity.eraseOptionsPanel.getVisibility());
        assertEquals(View.GONE, activity.offsetOptionsPanel.getVisibility());
        // The brighten tool reuses the erase panel rather than having its own.
        assertEquals(selected, activity.brightenLabel.getCurrentTextColor());

        click(activity, R.id.brushStrokeView);
        // With the move tool selected the drawing view refuses the touch, so the drag falls
        // through to the touch area's listener.
        assertFalse(drag(activity.drawingView, 10, 10, 60, 10));
        assertTrue(shadowOf(activity.touchArea).getOnTouchListener() instanceof EraseTouchListener);
        drag(activity.touchArea, 10, 10, 60, 30);
        assertEquals(50f, activity.touchArea.getTranslationX(), 0.01f);
        // The area moves by the drag's own distance: from (10,10) to (60,30) is 50 across and 20
        // down.
        assertEquals(20f, activity.touchArea.getTranslationY(), 0.01f);
        assertEquals(selected, activity.moveLabel.getCurrentTextColor());
    }

    @Test
    public void strokesEraseBrightenOrOnlyAimAsTheToolSays() throws Exception {
        EraseActivity activity = start();
        click(activity, R.id.eraseView);
        activity.widthBar.setProgress(20);
        // Here 330 places the stroke 30 px below the finger: a drag along y=10 clears (70,40),
        // while (70,10) stays untouched.
        activity.eraseOffsetBar.setProgress(330);

        assertTrue(drag(activity.drawingView, 20, 10, 70, 10, 120, 10));
        assertEquals(1, activity.drawingView.paths.size());
        assertEquals(0, activity.drawingView.currentIndex);
        assertEquals(0, Color.alpha(pixel(activity, 70, 40)));
        assertEquals(COLOR, pixel(activity, 70, 10));
        // Width 20 reaches only 10 px each side of y=40, so (70,60) keeps its colour.
        assertEquals(COLOR, pixel(activity, 70, 60));

        activity.opacityBar.setProgress(128);
        drag(activity.drawingView, 20, 60, 120, 60);
        // At opacity 128 erasing leaves 255 − 128 = 127 of alpha; the stroke along y=60 lands on
        // y=90 because of the offset.
        assertEquals(127, Color.alpha(pixel(activity, 70, 90)));

        click(activity, R.id.brightnessView);
        activity.opacityBar.setProgress(255);
        drag(activity.drawingView, 200, 60, 250, 60);
        // At full opacity brightening doubles each channel: 0x80 red reaches 0x100 and is held at
        // 0xFF, 0x40 becomes 0x80 and 0x20 becomes 0x40.
        assertEquals(0xFFFF8040, pixel(activity, 220, 90));
        // Brighten strokes go into the same path list as erase strokes, so they take part in undo.
        assertEquals(3, activity.drawingView.paths.size());

        click(activity, R.id.adjustView);
        drag(activity.drawingView, 200, 10, 250, 10);
        // The adjust tool adds no path and changes no pixel.
        assertEquals(3, activity.drawingView.paths.size());
        assertEquals(COLOR, pixel(activity, 220, 40));
    }

    @Test
    public void undoAndRedoButtonsStepThroughTheStrokes() throws Exception {
        EraseActivity activity = start();
        click(activity, R.id.eraseView);
        drag(activity.drawingView, 20, 30, 120, 30);
        drag(activity.drawingView, 20, 100, 120, 100);
        assertEquals(1, activity.drawingView.currentIndex);

        // repairPopup steps back one stroke, showing a dialog that reads "Undoing...".
        click(activity, R.id.repairPopup);
        assertEquals("Undoing...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.RP)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.drawingView.currentIndex);
        assertEquals(0, Color.alpha(pixel(activity, 70, 30)));
        // After one step back the first stroke stays erased and the second one is restored.
        assertEquals(COLOR, pixel(activity, 70, 100));

        // undoPopup steps forward again; a second press at the last stroke keeps the index at 1.
        click(activity, R.id.undoPopup);
        assertEquals(1, activity.drawingView.currentIndex);
        assertEquals(0, Color.alpha(pixel(activity, 70, 100)));
        click(activity, R.id.undoPopup);
        assertEquals(1, activity.drawingView.currentIndex);

        click(activity, R.id.repairPopup);
        click(activity, R.id.repairPopup);
        assertEquals(-1, activity.drawingView.currentIndex);
        assertEquals(COLOR, pixel(activity, 70, 30));
        // Stepping back to -1 restores every pixel but keeps both paths in the list, so redo still
        // has something to replay.
        assertEquals(2, activity.drawingView.paths.size());
    }

    @Test
    public void saveWritesAPngAndReturnsItsPath() throws Exception {
        EraseActivity activity = start();
        click(activity, R.id.eraseView);
        drag(activity.drawingView, 20, 30, 120, 30);
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Police Suit Photo Editor/CouOut Image/";

        // A file where the folder goes: the save fails, no path goes back and the screen stays.
        File blocked = new File(folder);
        // Creating the parents and then a plain file with the folder's name keeps the save from
        // making its folder.
        assertTrue(blocked.getParentFile().mkdirs() && blocked.createNewFile());
        click(activity, R.id.saveTick);
        assertFalse(activity.isFinishing());
        // A failed save neither finishes the screen nor sets a result, so the user can try again.
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(blocked.delete());

        click(activity, R.id.saveTick);

        assertTrue(activity.isFinishing());
        // Code 55 with the saved path in "Erase_image" is the result the mask screen expects back
        // from this screen.
        assertEquals(55, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("Erase_image");
        assertTrue(path, path.startsWith(folder));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(4, in.read(head));
        }
        // A PNG file starts with one byte and then the letters "PNG", so bytes 1 to 3 confirm the
        // format.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        assertEquals(View.GONE, activity.maskView.getVisibility());
    }

    @Test
    public void discardGoesBackWithoutAResult() throws Exception {
        EraseActivity activity = start();
        click(activity, R.id.discardTick);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());

        // A fresh screen is started because the first one has already finished.
        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
