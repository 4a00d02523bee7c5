package norbedor.maker.police.uniform.photoeditor.main;

import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.startServer;
import static norbedor.maker.police.uniform.photoeditor.edit.EditTestSupport.waitUntil;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the config server stand-in, then the launcher screen, and prints the category
 * names it shows. Run only by the README's start command (mvn -q -o test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = startServer();
        try {
            final AllSuit_CategoryActivity activity = Robolectric.buildActivity(AllSuit_CategoryActivity.class).setup().get();
            // Both conditions are needed. On their own, equal counts would already hold at 0 == 0,
            // before any category has arrived.
            waitUntil(() -> activity.categoryList.getChildCount() == activity.categories.size() && activity.categories.size() > 0);
            for (int i = 0; i < activity.categoryList.getChildCount(); i++) {
                // Each row is a LinearLayout whose second child holds the category name. These
                // casts break if the row's layout or child order changes.
                System.out.println(((TextView) ((LinearLayout) activity.categoryList.getChildAt(i)).getChildAt(1)).getText());
            }
        } finally {
            // The cleanup runs in finally, so a failed or interrupted wait still stops Glide and
            // the server.
            Glide.tearDown();
            server.stop();
        }
    }
}
