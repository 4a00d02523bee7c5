package norbedor.maker.police.uniform.photoeditor.edit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import configserver.ConfigServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The config server stand-in on a free port, the edit screen, and waiting for network work. */
public final class EditTestSupport {
    public static final File IMAGES = new File("stubs/configserver/www/images");

    /**
     * Port 0 lets the stub pick any free port. Its base URL goes into the "config.server"
     * property, which tests must clear again.
     */
    public static ConfigServer startServer() throws IOException {
        ConfigServer server = ConfigServer.start(new File("stubs/configserver/www"), 0);
        System.setProperty("config.server", server.baseUrl);
        return server;
    }

    public static EditImageActivity openEditScreen(File image) {
        Intent intent = new Intent().putExtra("Erase_image", Uri.fromFile(image).toString());
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (requests and image loads end on it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Allows 20 s. The sleep gives background requests time to finish, and the idle then runs
        // the results they posted to the main looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted after the condition first held.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
