/*
 * Robolectric test that copies a PNG into the public Pictures folder, opens ShareActivity with
 * that file's path in the "imageToShare-uri" extra and waits for the preview to show it. It then
 * clicks the share button and checks that a chooser was started wrapping an ACTION_SEND intent
 * whose stream is a content URI ending in the file name. Glide is torn down after each test so its
 * singleton does not carry over into the next run.
 */
package norbedor.maker.police.uniform.photoeditor.main;

import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;

import norbedor.maker.police.uniform.photoeditor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void showsThePictureAndSharesItThroughAChooser() throws Exception {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "saved.png");
        picture.getParentFile().mkdirs();
        // Files.copy without options throws FileAlreadyExistsException if saved.png already
        // exists; the source path is resolved against the working directory of the test run.
        Files.copy(new File("stubs/configserver/www/images/bg1.png").toPath(), picture.toPath());
        Intent intent = new Intent().putExtra("imageToShare-uri", picture.getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView image = share.findViewById(R.id.share_image);
        // The image loads asynchronously, so waitUntil polls until the ImageView has a drawable
        // before the button is clicked.
        waitUntil(() -> image.getDrawable() != null);

        share.findViewById(R.id.share_button).performClick();
        // The shadow records started intents; this takes the earliest one not yet read.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme rather than file shows the path was turned into a content URI, whose
        // last segment keeps the file name.
        assertEquals("content", stream.getScheme());
        assertEquals("saved.png", stream.getLastPathSegment());
    }
}
