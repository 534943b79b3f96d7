package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;

/**
 * Touch handler by index. 2 is the editor's picture: a touch there leaves sticker and flag editing.
 */
public final class PictureTouchListener implements View.OnTouchListener {
    public final int index;
    public final Object target;

    public PictureTouchListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.index == 2) {
            ((Activity_SetFlagOnFace) this.target).resetStickerMode();
        }
        // Not consumed, so the touch still reaches the views that handle it.
        return false;
    }
}
