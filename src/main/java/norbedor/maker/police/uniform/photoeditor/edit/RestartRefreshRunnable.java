/*
 * Resets the edit screen's static tool labels to the toolbar icon colour and gives the text tool
 * icon a fixed colour filter.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import norbedor.maker.police.uniform.photoeditor.R;

/**
 * Puts the edit screen's tools back to their normal colours when the screen comes back.
 */
public final class RestartRefreshRunnable implements Runnable {

    @Override
    public final void run() {
        // The colour is resolved through the sticker label's context, so every static view must be
        // set before this runs, or a NullPointerException is thrown.
        int color = ContextCompat.getColor(EditImageActivity.stickerToolLabel.getContext(), R.color.toolbar_icon_color);
        EditImageActivity.textToolIcon.setColorFilter(Color.parseColor("#00ffffff"));
        EditImageActivity.backgroundToolLabel.setTextColor(color);
        EditImageActivity.filterToolLabel.setTextColor(color);
        EditImageActivity.stickerToolLabel.setTextColor(color);
        EditImageActivity.textToolLabel.setTextColor(color);
    }
}
