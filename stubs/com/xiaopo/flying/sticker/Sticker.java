package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

/**
 * Stand-in for the sticker library's sticker (not served): something a StickerView draws, with
 * its top left corner at (x, y).
 */
public abstract class Sticker {
    public float x;
    public float y;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
