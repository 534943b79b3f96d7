/*
 * Seek bar listener that turns progress into an alpha value, for the flag image with index 0 and
 * for the shared sticker view with any other index. Touch start and stop are ignored.
 */
package app.pellelix;

import android.widget.SeekBar;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;

public final class OpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final Activity_SetFlagOnFace face;

    public OpacityListener(Activity_SetFlagOnFace activity, int i) {
        this.index = i;
        this.face = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.index) {
            case 0:
                // The float cast keeps the division from being integer division, which would give
                // 0 for every position below max. For example, progress 30 of max 100 gives alpha
                // 0.3.
                this.face.flagImage.setAlpha((float) seekBar.getProgress() / seekBar.getMax());
                return;
            default:
                Activity_SetFlagOnFace.stickerView.setAlpha((float) seekBar.getProgress() / seekBar.getMax());
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
