/*
 * Robolectric tests of the mask screen, whose content is a SelroLinFragment: open writes a 200x300
 * PNG to the cache, starts MaskActivity with suit type "1" and that file's path, and returns the
 * fragment. The tests send raw touch events with one or two pointers to check moving and rotating,
 * run remove-background and follow it to the erase screen, and deliver an erase result to reach
 * the edit screen.
 */
package norbedor.maker.police.uniform.photoeditor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.selrolin.SelroLinFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.edit.EditImageActivity;
import norbedor.maker.police.uniform.photoeditor.edit.EraseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaskScreenTest {
    /**
     * Kept by open so tests can click its buttons and hand it results.
     */
    private MaskActivity activity;

    private SelroLinFragment open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFC08060);
        File file = new File(context.getCacheDir(), "picked_photo");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, MaskActivity.class).putExtra("suit_type", "1").putExtra("resultUri", file.getAbsolutePath());
        this.activity = Robolectric.buildActivity(MaskActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment sits in the activity's content container, so it is found by
        // android.R.id.content.
        return (SelroLinFragment) this.activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static MotionEvent event(int action, float... xy) {
        // One pointer per x,y pair, with ids 0, 1 and so on in order; a trailing odd value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Precision values of 1 and zero for device, edge flags, source and flags, so only the
        // pointers and action matter.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void aDragMovesThePhotoAndATwoFingerTurnRotatesIt() throws Exception {
        SelroLinFragment fragment = open();
        View photo = fragment.photoView;
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // Taken after the press but before any move, so it measures the whole drag.
        float[] before = values(fragment.imageMatrix);
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 105, 105));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 135, 125));
        float[] after = values(fragment.imageMatrix);
        assertEquals(35, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01);
        // The total shift matches the finger's full travel from (100,100) to (135,125), which is
        // 35 and 25, so both moves count.
        assertEquals(25, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.01);
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 135, 125));

        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger's index goes in the pointer-index bits of ACTION_POINTER_DOWN; the
        // line from (100,100) to (200,100) lies at 0°.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        // Moving the second finger to (100,200) turns that line straight down, a turn of 90°.
        assertEquals(90, fragment.rotationAngle, 0.01);
        // Rotation writes a sine term into the matrix's skew-x slot, which stays zero for a plain
        // move.
        assertNotEquals(0, values(fragment.imageMatrix)[Matrix.MSKEW_X], 0.01);
    }

    @Test
    public void removeBackgroundSavesATransparentBackgroundAndOpensTheEraseScreen() throws Exception {
        SelroLinFragment fragment = open();
        this.activity.findViewById(R.id.btn_remove_bg).performClick();
        // Advancing 700 ms of main-looper time lets delayed work finish and the loading dialog
        // close.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertFalse(fragment.loadingDialog.isShowing());

        Intent erase = shadowOf(this.activity).getNextStartedActivityForResult().intent;
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        Uri zoom = Uri.parse(erase.getStringExtra("zoom"));
        // The erase screen receives the fragment's temp file as its "zoom" picture.
        assertEquals(fragment.tempFilePath, zoom.getPath());
        Bitmap saved = BitmapFactory.decodeFile(zoom.getPath());
        // The sampled point in the saved file must now be fully transparent.
        assertEquals(Color.TRANSPARENT, saved.getPixel(fragment.sampleX, fragment.sampleY));
        try (InputStream suit = this.activity.getContentResolver().openInputStream(Uri.parse(erase.getStringExtra("suit")))) {
            // The "suit" URI must open and decode as a bitmap.
            assertNotNull(BitmapFactory.decodeStream(suit));
        }

        // A file where the temp folder goes: the save fails and no erase screen opens.
        File temp = new File(fragment.tempDirectory);
        // The saved file is deleted first because the folder can only be deleted once it is empty;
        // a plain file then takes its name so the next save cannot write there.
        assertTrue(new File(zoom.getPath()).delete() && temp.delete() && temp.createNewFile());
        this.activity.findViewById(R.id.btn_remove_bg).performClick();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // A failed save starts no erase screen.
        assertNull(shadowOf(this.activity).getNextStartedActivityForResult());
    }

    @Test
    public void theErasedPictureOpensTheEditScreen() throws Exception {
        open();
        File erased = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked_photo");
        // Code 55 with a path in "Erase_image" is what the erase screen returns after a save.
        this.activity.onActivityResult(0, 55, new Intent().putExtra("Erase_image", erased.getPath()));
        Intent edit = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Uri.fromFile(erased).toString(), edit.getStringExtra("Erase_image"));
        // The edit screen accepts the file URI it was handed and stays open.
        assertFalse(Robolectric.buildActivity(EditImageActivity.class, edit).setup().get().isFinishing());
    }
}
