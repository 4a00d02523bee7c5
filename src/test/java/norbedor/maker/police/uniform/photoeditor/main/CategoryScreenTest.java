/*
 * Robolectric tests of the category screen against the config server: one lists the served
 * categories and follows a tap through the image picker into the mask screen, the other stops the
 * server to trigger the error toast. Each test starts the server itself, and tearDown tears Glide
 * down and stops the server.
 */
package norbedor.maker.police.uniform.photoeditor.main;

import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.startServer;
import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    private ConfigServer server;

    @After
    public void tearDown() {
        Glide.tearDown();
        this.server.stop();
    }

    @Test
    public void listsTheServedCategoriesAndATapPicksAPhotoForTheMaskScreen() throws Exception {
        this.server = startServer();
        final AllSuit_CategoryActivity activity = Robolectric.buildActivity(AllSuit_CategoryActivity.class).setup().get();
        // Rows appear only after the request answers, so the row count is polled.
        waitUntil(() -> activity.categoryList.getChildCount() == 2);
        assertArrayEquals(new String[] {"Police", "Officer"}, new String[] {name(activity, 0), name(activity, 1)});
        // The second category's size field is expected to be 2, as served.
        assertEquals(2, activity.categories.get(1).size);

        activity.categoryList.getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // A tap must first ask for any image through a GET_CONTENT pick, for a result.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File photo = new File(EditTestSupport.IMAGES, "bg2.png");
        // Handing the picked photo back makes the screen go straight on to the mask screen.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent mask = shadow.getNextStartedActivity();
        assertEquals(MaskActivity.class.getName(), mask.getComponent().getClassName());
        // The second row passes suit type "2", and resultUri names a file whose bytes match the
        // picked photo.
        assertEquals("2", mask.getStringExtra("suit_type"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(mask.getStringExtra("resultUri")).toPath()));
    }

    @Test
    public void aFailedRequestShowsTheServerErrorToast() throws Exception {
        this.server = startServer();
        // Stopped before the screen is built, so its request cannot reach the server and must
        // fail.
        this.server.stop();
        Robolectric.buildActivity(AllSuit_CategoryActivity.class).setup();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    private static String name(AllSuit_CategoryActivity activity, int row) {
        // Each row is a LinearLayout whose child at index 1 is the category name.
        return ((TextView) ((LinearLayout) activity.categoryList.getChildAt(row)).getChildAt(1)).getText().toString();
    }
}
