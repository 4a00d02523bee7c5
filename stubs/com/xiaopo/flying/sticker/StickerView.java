/*
 * Draws each sticker unrotated at its x and y and lets one finger drag the sticker under it; the
 * library's view also scales and rotates stickers and has corner icons, none of which this stub
 * has.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's sticker view (not served): holds stickers, draws them over
 * the picture, and moves the one under the finger. The selected sticker has a frame unless z is
 * set (before a capture).
 */
public class StickerView extends View {
    public boolean z;
    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker current;
    private final Paint framePaint = new Paint();
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(3);
        this.framePaint.setColor(Color.WHITE);
    }

    public StickerView addSticker(Sticker sticker) {
        sticker.x = (getWidth() - sticker.getWidth()) / 2f;
        sticker.y = (getHeight() - sticker.getHeight()) / 2f;
        this.stickers.add(sticker);
        this.current = sticker;
        invalidate();
        return this;
    }

    public int getStickerCount() {
        return this.stickers.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : this.stickers) {
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            sticker.draw(canvas);
            if (!this.z && sticker == this.current) {
                canvas.drawRect(0, 0, sticker.getWidth(), sticker.getHeight(), this.framePaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.current = null;
            for (Sticker sticker : this.stickers) {
                if (event.getX() >= sticker.x && event.getX() <= sticker.x + sticker.getWidth()
                        && event.getY() >= sticker.y && event.getY() <= sticker.y + sticker.getHeight()) {
                    this.current = sticker;
                }
            }
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && this.current != null) {
            this.current.x += event.getX() - this.lastX;
            this.current.y += event.getY() - this.lastY;
            invalidate();
        }
        this.lastX = event.getX();
        this.lastY = event.getY();
        return this.current != null;
    }
}
