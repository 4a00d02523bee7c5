/*
 * Draws one line of text at a fixed 32 sp, whereas the library's text sticker wraps and resizes
 * its text within a box.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the sticker library's text sticker (not served): one line of text in one colour.
 */
public class TextSticker extends Sticker {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";

    public TextSticker(Context context) {
        this.paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTextColor(int color) {
        this.paint.setColor(color);
        return this;
    }

    @Override
    public int getWidth() {
        return (int) Math.ceil(this.paint.measureText(this.text));
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil(this.paint.descent() - this.paint.ascent());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(this.text, 0, -this.paint.ascent(), this.paint);
    }
}
