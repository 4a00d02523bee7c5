/*
 * Passes the width slider's position straight to the erase screen's drawing view as the brush
 * width.
 */
package H7;

import android.widget.SeekBar;

import norbedor.maker.police.uniform.photoeditor.edit.EraseActivity;

/**
 * Brush width slider of the erase screen.
 */
public class WidthSliderListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public WidthSliderListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The width is the brush diameter. Strokes cover pixels within half of it of the path, and
        // the preview circle uses the same size.
        this.activity.drawingView.setBrushWidth(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
