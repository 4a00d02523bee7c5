package I7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The sheet between the photo and the uniform: the face contour sheet with its shade, and the face
 * area cleared out of both so the photo shows through there.
 */
public class MaskView extends View {
    public Paint antiAliasPaint;
    public Paint clearPaint;
    public Paint maskPaint;
    public boolean initialized;
    public int screenWidth;
    public int screenHeight;
    public int faceResId;
    public int transResId;
    public Bitmap baseMaskBitmap;
    public Bitmap faceBitmap;
    public Bitmap transBitmap;

    public MaskView(Context context) {
        super(context);
    }

    /** Scales uniformly to fit inside width by height, like the fragment's own fitting. */
    public static Bitmap scaleToScreen(Bitmap bitmap, int width, int height) {
        // A 2000x1000 bitmap in 1080x1920 scales by 0.54 to 1080x540. The int cast truncates
        // rather than rounds.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The three bitmaps are drawn only once initialized is true, so they must be set before
        // it.
        if (!this.initialized) {
            return;
        }
        // Order matters: the clear draw comes last, so it removes the face area from both layers
        // drawn before it.
        canvas.drawBitmap(this.baseMaskBitmap, 0, 0, this.antiAliasPaint);
        canvas.drawBitmap(this.transBitmap, 0, 0, this.maskPaint);
        // An alpha-only bitmap is drawn as a mask, so the clear mode clears just the face shape.
        canvas.drawBitmap(this.faceBitmap.extractAlpha(), 0, 0, this.clearPaint);
    }
}
