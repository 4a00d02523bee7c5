/*
 * Passes the opacity slider's position straight to the erase screen's drawing view as the brush
 * opacity.
 */
package H7;

import android.widget.SeekBar;

import norbedor.maker.police.uniform.photoeditor.edit.EraseActivity;

/**
 * Brush opacity slider of the erase screen (0-255).
 */
public class OpacitySliderListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public OpacitySliderListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is only stored here. It takes effect for the next stroke finished, because
        // each stroke records its opacity when the finger lifts.
        this.activity.drawingView.setBrushOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
