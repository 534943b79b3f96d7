package app.pellelix;

import com.lanvirel.afghan.flag.face.Activities.Afghanflag_ShowSaveImage;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager listener holding the saved-image viewer activity; the page shown becomes its position and path.
 */
public final class SaveImageCallback extends ViewPager.SimpleOnPageChangeListener {
    public final Afghanflag_ShowSaveImage image;

    public SaveImageCallback(Afghanflag_ShowSaveImage image) {
        this.image = image;
    }

    @Override
    public final void onPageSelected(int i) {
        // Delete, wallpaper and share act on the page now shown.
        this.image.position = i;
        this.image.imagePath = ((java.io.File) this.image.imageFiles.get(i)).getAbsolutePath();
    }
}
