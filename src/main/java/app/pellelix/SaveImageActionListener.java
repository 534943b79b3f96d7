/*
 * Dialog click handler for the saved-image viewer, with the action fixed at construction: 0
 * deletes the shown file, 1 sets it as wallpaper, and any other value opens a text share chooser.
 * The target is cast per action, to the viewer activity for 0 and 1 and to a ShareTarget
 * otherwise. After a delete, the handler keeps the activity's file list, pager adapter and current
 * position in step.
 */
package app.pellelix;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.lanvirel.afghan.flag.face.Activities.Afghanflag_ShowSaveImage;

import androidx.viewpager.widget.PagerAdapter;
import share.ShareTarget;
import share.ShareUtils;

import java.io.File;
import java.io.IOException;

public final class SaveImageActionListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * The target's type depends on the action. path is the image file for actions 0 and 1 and the
     * text to share otherwise.
     */
    public final Object target;
    public final String path;

    public SaveImageActionListener(int action, Object target, String path) {
        this.action = action;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Toast makeText;
        switch (this.action) {
            case 0: {
                Afghanflag_ShowSaveImage activity = (Afghanflag_ShowSaveImage) this.target;
                InterstitialAd interstitialAd = activity.interstitialAd;
                // An interstitial that has not finished loading is skipped rather than waited for.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    activity.interstitialAd.show();
                }
                dialogInterface.dismiss();
                // The list entry below is removed whether or not File.delete succeeds.
                new File(this.path).delete();
                // position is an int, so this removes the entry at that index, the page that was
                // shown.
                activity.imageFiles.remove(activity.position);
                PagerAdapter adapter = activity.pagerAdapter;
                // Notify the pager and its observers that the pages changed.
                adapter.notifyDataSetChanged();
                // Once the last image is gone, the viewer closes instead of showing an empty
                // pager.
                if (activity.imageFiles.size() == 0) {
                    activity.finish();
                    return;
                }
                // The next image may now sit at the same position, which fires no page change.
                new SaveImageCallback(activity).onPageSelected(activity.viewPager.getCurrentItem());
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                Afghanflag_ShowSaveImage activity = (Afghanflag_ShowSaveImage) this.target;
                InterstitialAd interstitialAd = activity.interstitialAd;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    activity.interstitialAd.show();
                }
                // decodeFile returns null when the file is missing or cannot be decoded, which
                // leads to the decode error toast.
                Bitmap decodeFile = BitmapFactory.decodeFile(this.path);
                if (decodeFile == null) {
                    makeText = Toast.makeText(activity, "Error: Unable to decode image.", Toast.LENGTH_LONG);
                } else {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                    try {
                        wallpaperManager.setBitmap(decodeFile);
                        Toast.makeText(activity, "Wallpaper set successfully!", Toast.LENGTH_LONG).show();
                        // Returning here skips the shared makeText.show below, which serves both
                        // error paths.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        makeText = Toast.makeText(activity, "Error: Failed to set wallpaper.", Toast.LENGTH_LONG);
                    }
                }
                makeText.show();
                return;
            }
            default: {
                ShareTarget shareTarget = (ShareTarget) this.target;
                // The path string is sent as plain text through a chooser titled "Share via".
                Intent intent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", this.path), "Share via");
                ShareUtils.launchIntent(shareTarget.context, intent);
                return;
            }
        }
    }
}
