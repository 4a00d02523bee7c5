/*
 * Keeps a mutable working copy of a bitmap and edits it pixel by pixel. Touches build a Path
 * shifted down by the offset. When the finger lifts, the stroke is stored with its mode, width and
 * opacity, any stepped-back tail of the history is dropped, and the stroke is painted onto the
 * copy. After currentIndex changes, redrawPaths rebuilds the copy from baseBitmap by replaying the
 * kept strokes. onDraw draws a live preview of the stroke and brush on top of the image without
 * touching its pixels.
 */
package P7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a bitmap and lets the finger brush over it. Mode 4 erases (the pixels under a stroke
 * lose their alpha by the brush opacity), mode 1 brightens them, mode 2 only shows where the
 * brush lands at the current offset, mode 0 ignores touches. Every finished stroke of modes 1
 * and 4 is kept in paths; strokes 0..currentIndex are the ones applied over baseBitmap.
 */
public class EraseCanvasView extends ImageView {

    /**
     * Entries after currentIndex are strokes that were stepped back over. They are kept only until
     * the next stroke finishes.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    /**
     * A value of -1 means no stroke is applied. It must stay below paths.size() for redrawPaths to
     * work.
     */
    public int currentIndex = -1;
    /**
     * The untouched starting image that redrawPaths copies from. Strokes never write into it.
     */
    public Bitmap baseBitmap;

    // mode, width and opacity of each stroke in paths
    private final ArrayList<int[]> brushes = new ArrayList<>();
    /**
     * A translucent paint with round caps, used only for the live preview.
     */
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The mutable ARGB_8888 copy that strokes modify and getFinalBitmap returns.
     */
    private Bitmap canvasBitmap;
    /**
     * The stroke in progress. It is null in mode 2 and between strokes.
     */
    private Path stroke;
    private boolean editingEnabled;
    /**
     * Set by each handled touch event and cleared on lift or cancel. onDraw shows the preview only
     * while it is set.
     */
    private boolean touching;
    private int mode;
    /**
     * Added to the finger's y to place the brush. It may be negative, which puts the brush above
     * the finger.
     */
    private int offset;
    private int brushWidth = 40;
    private int brushOpacity = 255;
    private float touchX;
    private float touchY;

    public EraseCanvasView(Context context, Bitmap bitmap) {
        super(context);
        this.baseBitmap = bitmap;
        this.previewPaint.setStyle(Paint.Style.STROKE);
        this.previewPaint.setStrokeCap(Paint.Cap.ROUND);
        this.previewPaint.setStrokeJoin(Paint.Join.ROUND);
        this.previewPaint.setColor(0x80FF1744);
        setImageBitmap(bitmap);
    }

    /**
     * Shows a mutable copy of the bitmap, so strokes never change the bitmap handed in.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Each call replaces the working copy, so strokes painted on the previous copy are gone.
        // redrawPaths relies on this to start over.
        this.canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(this.canvasBitmap);
    }

    /**
     * Returns the live working copy rather than a new one. Strokes applied later change it, until
     * redrawPaths swaps in a fresh copy.
     */
    public Bitmap getFinalBitmap() {
        return this.canvasBitmap;
    }

    public void setEditingEnabled(boolean enabled) {
        this.editingEnabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // Redraws the view so the preview line and circle move to the new offset.
        invalidate();
    }

    public void setBrushWidth(int width) {
        this.brushWidth = width;
    }

    public void setBrushOpacity(int opacity) {
        this.brushOpacity = opacity;
    }

    /**
     * Starts again from baseBitmap and applies the strokes up to currentIndex.
     */
    public void redrawPaths() {
        setImageBitmap(this.baseBitmap);
        // Strokes are replayed in recorded order with their own saved mode, width and opacity, not
        // the current slider values.
        for (int i = 0; i <= this.currentIndex; i++) {
            applyStroke(this.paths.get(i), this.brushes.get(i));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to other handlers, and nothing is tracked or previewed.
        if (!this.editingEnabled || this.mode == 0) {
            return false;
        }
        // The brush works at the finger moved down by the offset, so the finger does not hide it.
        this.touchX = event.getX();
        this.touchY = event.getY();
        // Example: with an offset of 80, a finger at (50, 200) brushes at (50, 280).
        float y = this.touchY + this.offset;
        this.touching = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Mode 2 creates no path, so its touches only move the preview and change no
                // pixels.
                this.stroke = this.mode == 2 ? null : new Path();
                if (this.stroke != null) {
                    this.stroke.moveTo(this.touchX, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.stroke != null) {
                    // Moves that arrive with no stroke started are ignored.
                    this.stroke.lineTo(this.touchX, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                if (this.stroke != null) {
                    // The lift point ends the stroke. For a tap it equals the start point.
                    this.stroke.lineTo(this.touchX, y);
                    // A new stroke drops the strokes that were stepped back over.
                    while (this.paths.size() > this.currentIndex + 1) {
                        this.paths.remove(this.paths.size() - 1);
                        this.brushes.remove(this.brushes.size() - 1);
                    }
                    // The brush settings are captured now, so later slider changes do not alter
                    // this stroke when it is replayed.
                    int[] brush = {this.mode, this.brushWidth, this.brushOpacity};
                    this.paths.add(this.stroke);
                    this.brushes.add(brush);
                    this.currentIndex = this.paths.size() - 1;
                    applyStroke(this.stroke, brush);
                    this.stroke = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only mode 0 is excluded here, so mode 2 still shows its preview.
        if (!this.touching || !this.editingEnabled || this.mode == 0) {
            return;
        }
        // The path preview is as wide as the brush but never thinner than 2.
        this.previewPaint.setStrokeWidth(Math.max(this.brushWidth, 2));
        if (this.stroke != null) {
            canvas.drawPath(this.stroke, this.previewPaint);
        }
        float y = this.touchY + this.offset;
        this.previewPaint.setStrokeWidth(2);
        // A thin line joins the finger to the brush point, and the circle outlines the brush at
        // its real size.
        canvas.drawLine(this.touchX, this.touchY, this.touchX, y, this.previewPaint);
        canvas.drawCircle(this.touchX, y, this.brushWidth / 2f, this.previewPaint);
    }

    private void applyStroke(Path path, int[] brush) {
        // The brush array holds {mode, width, opacity}, so the radius is half of the width.
        float radius = brush[1] / 2f;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Work is limited to the stroke's bounds grown by the radius and clipped to the bitmap,
        // and the +1 covers truncation. Example: bounds.right 99.6 with radius 20 on a 100-wide
        // bitmap gives min(100, 120) = 100.
        int left = Math.max(0, (int) (bounds.left - radius));
        int top = Math.max(0, (int) (bounds.top - radius));
        int right = Math.min(this.canvasBitmap.getWidth(), (int) (bounds.right + radius) + 1);
        int bottom = Math.min(this.canvasBitmap.getHeight(), (int) (bounds.bottom + radius) + 1);
        // A stroke lying entirely outside the bitmap changes nothing.
        if (left >= right || top >= bottom) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        boolean[] covered = new boolean[width * height];
        float[] points = pointsOf(path);
        // Each point is joined to the point before it. For the first point j equals i, which
        // covers a dot of the radius around the start.
        for (int i = 0; i < points.length; i += 3) {
            int j = Math.max(0, i - 3);
            cover(covered, left, top, width, height, points[j + 1], points[j + 2], points[i + 1], points[i + 2], radius);
        }
        int[] pixels = new int[width * height];
        // Reads only the region, row by row with a stride of width, so pixels[i] matches
        // covered[i].
        this.canvasBitmap.getPixels(pixels, 0, width, left, top, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (!covered[i]) {
                continue;
            }
            int c = pixels[i];
            // Erasing multiplies alpha by (255 - opacity) / 255 and keeps the colour. Example:
            // alpha 200 at opacity 128 gives 200 * 127 / 255 = 99, and opacity 255 gives 0.
            if (brush[0] == 4) {
                pixels[i] = Color.argb(Color.alpha(c) * (255 - brush[2]) / 255, Color.red(c), Color.green(c), Color.blue(c));
            } else {
                // Every recorded mode other than 4 brightens the colour channels and keeps alpha.
                pixels[i] = Color.argb(Color.alpha(c), brighten(Color.red(c), brush[2]), brighten(Color.green(c), brush[2]), brighten(Color.blue(c), brush[2]));
            }
        }
        // Each pixel changes at most once per stroke, because covered records coverage and not how
        // many segments overlap it.
        this.canvasBitmap.setPixels(pixels, 0, width, left, top, width, height);
    }

    // Full opacity doubles the channel.
    private static int brighten(int channel, int opacity) {
        // Example: channel 100 at opacity 128 gives 100 + 50 = 150, and channel 200 at 255 clamps
        // 400 down to 255.
        return Math.min(255, channel + channel * opacity / 255);
    }

    /**
     * Marks the pixels of the area within radius of the segment a-b.
     */
    private static void cover(boolean[] covered, int left, int top, int width, int height,
                              float ax, float ay, float bx, float by, float radius) {
        float dx = bx - ax;
        float dy = by - ay;
        float lengthSquared = dx * dx + dy * dy;
        // The segment's box is grown by the radius and clipped to the region, so only nearby
        // pixels are tested.
        int x0 = Math.max(left, (int) (Math.min(ax, bx) - radius));
        int x1 = Math.min(left + width - 1, (int) (Math.max(ax, bx) + radius));
        int y0 = Math.max(top, (int) (Math.min(ay, by) - radius));
        int y1 = Math.min(top + height - 1, (int) (Math.max(ay, by) + radius));
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                float px = x + 0.5f;
                float py = y + 0.5f;
                // t projects the pixel centre onto the segment, clamped to its ends. A zero-length
                // segment is treated as the point a.
                float t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / lengthSquared));
                float ex = ax + t * dx - px;
                float ey = ay + t * dy - py;
                // Compares the squared distance from the pixel centre to the nearest point of the
                // segment with the squared radius.
                if (ex * ex + ey * ey <= radius * radius) {
                    // The index is relative to the region, not to the whole bitmap.
                    covered[(y - top) * width + x - left] = true;
                }
            }
        }
    }

    /**
     * Points along the path as (fraction, x, y) triples, as Path.approximate gives them.
     */
    private static float[] pointsOf(Path path) {
        // From API 26 the platform returns points within 0.5 of the true path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return path.approximate(0.5f);
        }
        PathMeasure measure = new PathMeasure(path, false);
        // The fallback takes one sample per unit of length from 0 up. The fraction slots stay 0,
        // which is harmless because only x and y are read. Example: a length of 10.7 gives 11
        // points.
        int count = (int) measure.getLength() + 1;
        float[] points = new float[count * 3];
        float[] position = new float[2];
        for (int i = 0; i < count; i++) {
            measure.getPosTan(i, position, null);
            points[i * 3 + 1] = position[0];
            points[i * 3 + 2] = position[1];
        }
        return points;
    }
}
