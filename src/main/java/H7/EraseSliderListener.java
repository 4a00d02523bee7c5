package H7;

import android.widget.SeekBar;

import norbedor.maker.police.uniform.photoeditor.edit.EraseActivity;

/**
 * Offset sliders of the erase screen: the thumb shows the brush offset shifted by 300.
 */
public class EraseSliderListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public EraseSliderListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 300 means no offset. Progress 420 moves the brush 120 pixels below the finger,
        // and progress 180 moves it 120 above.
        this.activity.drawingView.setOffset(progress - 300);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
