package app.pellelix;

import com.lanvirel.afghan.flag.face.Activities.Afghanflag_ShowSaveImage;

import pager.PagerListener;

/**
 * Pager listener holding the saved-image viewer activity; it declares no methods of its own.
 */
public final class SaveImageCallback implements PagerListener {
    public final Afghanflag_ShowSaveImage image;

    public SaveImageCallback(Afghanflag_ShowSaveImage image) {
        this.image = image;
    }
}
