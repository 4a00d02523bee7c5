/*
 * Meant for a worker thread. It hands each screenshot to the UI thread, waits on a latch, then
 * sleeps one frame delay, collecting eight frames in the activity's gifFrames. It then encodes
 * them into a timestamped GIF and asks the media scanner to index it. Back on the UI thread it
 * stops the progress timer, closes the dialog and, when the file was written, opens ShareActivity.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import listeners.ScanCompletedListener;
import norbedor.maker.police.uniform.photoeditor.main.ShareActivity;
import permissions.ui.ConnectivityChecker;

/**
 * Captures the picture several times a second into the activity's GIF frames, writes them as an
 * animated GIF in the save folder and opens the share screen with it.
 */
public final class GifCreateRunnable implements Runnable {
    public static final int FRAME_COUNT = 8;
    /**
     * Serves both as the pause between captures and as each frame's display delay, so playback
     * runs at about the capture pace.
     */
    public static final int FRAME_DELAY_MS = 150;
    public final EditImageActivity activity;

    public GifCreateRunnable(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        File file = null;
        try {
            for (int i = 0; i < FRAME_COUNT; i++) {
                final CountDownLatch captured = new CountDownLatch(1);
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.gifFrames.add(activity.captureScreenshot());
                        activity.gifFrameIndex++;
                        captured.countDown();
                    }
                });
                // Waiting makes sure the frame is in the list before the sleep and the next
                // capture.
                captured.await();
                Thread.sleep(FRAME_DELAY_MS);
            }
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Police Suit Photo Editor/" + ConnectivityChecker.folderName);
            folder.mkdirs();
            // Named by local time to the second, so two GIFs made in the same second share a name
            // and the later one replaces the first.
            file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".gif");
            Bitmap first = this.activity.gifFrames.get(0);
            int width = first.getWidth();
            int height = first.getHeight();
            try (OutputStream out = new FileOutputStream(file)) {
                GifEncoder encoder = new GifEncoder(out, width, height, 0);
                ImageOptions options = new ImageOptions().setDelay(FRAME_DELAY_MS, TimeUnit.MILLISECONDS);
                // One buffer sized from the first frame serves every frame; a smaller frame makes
                // getPixels throw, and the catch then skips the share screen.
                int[] pixels = new int[width * height];
                for (Bitmap frame : this.activity.gifFrames) {
                    frame.getPixels(pixels, 0, width, 0, 0, width, height);
                    encoder.addImage(pixels, width, options);
                }
                encoder.finishEncoding();
            }
            MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
        } catch (Exception e) {
            Log.e("GifCreateRunnable", "GIF not written", e);
            file = null;
        }
        final File gifFile = file;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs whether or not the GIF was written, so the timer and dialog are stopped in
                // both cases.
                activity.gifTimer.cancel();
                activity.gifProgressDialog.dismiss();
                if (gifFile != null) {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("imageToShare-uri", gifFile.getAbsolutePath());
                    activity.startActivity(intent);
                }
            }
        });
    }
}
