package listeners;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;

import app.imageview.OperationListener;
import app.imageview.StickerView;

/**
 * Names the sticker and the editor it is removed from when its cut handle is touched.
 */
public final class StickerDeleteListener implements OperationListener {
    public final StickerView stickerView;
    public final Activity_SetFlagOnFace activity;

    public StickerDeleteListener(StickerView stickerView, Activity_SetFlagOnFace activity) {
        this.stickerView = stickerView;
        this.activity = activity;
    }
}
