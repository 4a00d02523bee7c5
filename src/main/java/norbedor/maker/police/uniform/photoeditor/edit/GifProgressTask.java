package norbedor.maker.police.uniform.photoeditor.edit;

import java.util.TimerTask;

/**
 * Moves the GIF dialog's progress on by a tenth each time the timer fires, up to the full bar.
 */
public final class GifProgressTask extends TimerTask {
    public final EditImageActivity activity;

    public GifProgressTask(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer fires on its own thread, so the dialog is updated on the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Capped at 100: from 0, ten firings fill the bar and later ones keep it full.
                if (activity.gifProgressValue < 100) {
                    activity.gifProgressValue += 10;
                }
                activity.gifProgressDialog.setProgress(activity.gifProgressValue);
            }
        });
    }
}
