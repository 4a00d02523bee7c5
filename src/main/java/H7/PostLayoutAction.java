package H7;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import P7.EraseCanvasView;

import norbedor.maker.police.uniform.photoeditor.edit.EraseActivity;

/**
 * Runs once the touch area is laid out: scales the working bitmap to fit it and adds the mask
 * view (a faint copy of the image under the drawing, shown while erasing) and the drawing view,
 * which starts in the given mode.
 */
public class PostLayoutAction implements Runnable {
    private final EraseActivity activity;
    private final int mode;

    public PostLayoutAction(EraseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // This runs after layout because before it the area measures 0, giving a zero-size bitmap
        // that createScaledBitmap rejects.
        RelativeLayout touchArea = this.activity.touchArea;
        Bitmap source = this.activity.workingBitmap;
        // Uniform fit, for example a 1000x500 bitmap in an 800x600 area scales by 0.8 to 800x400.
        float scale = Math.min(touchArea.getWidth() / (float) source.getWidth(), touchArea.getHeight() / (float) source.getHeight());
        Bitmap bitmap = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
        // The mask view is added first, so the drawing view added after it lies above it.
        this.activity.maskView = addView(touchArea, bitmap);
        this.activity.maskView.setAlpha(0.3f);
        this.activity.maskView.setVisibility(View.GONE);
        this.activity.drawingView = addView(touchArea, bitmap);
        this.activity.drawingView.setMode(this.mode);
    }

    private EraseCanvasView addView(RelativeLayout touchArea, Bitmap bitmap) {
        EraseCanvasView view = new EraseCanvasView(this.activity, bitmap);
        // Each view is exactly the scaled bitmap's size, so touch coordinates fall on bitmap
        // pixels one to one.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        touchArea.addView(view, params);
        return view;
    }
}
