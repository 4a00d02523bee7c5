/*
 * Glide fetches the tapped sticker's image as a drawable into a custom target. The target wraps it
 * in a DrawableSticker and adds it to the activity's sticker view.
 */
package listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xiaopo.flying.sticker.DrawableSticker;

import norbedor.maker.police.uniform.photoeditor.edit.EditImageActivity;
import norbedor.maker.police.uniform.photoeditor.model.Sticker;

/**
 * Loads a tapped sticker's image and adds it to the edit screen's sticker view.
 */
public final class StickerSelectListener {
    public final EditImageActivity activity;

    public StickerSelectListener(EditImageActivity activity) {
        this.activity = activity;
    }

    public final void onStickerSelected(Sticker.Data data) {
        // Glide.with ties the load to the activity's lifecycle, and the target without a size
        // loads the image at original size.
        Glide.with(this.activity).load(data.image).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                activity.stickerView.addSticker(new DrawableSticker(resource));
            }

            // A failed or cleared load adds no sticker.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
