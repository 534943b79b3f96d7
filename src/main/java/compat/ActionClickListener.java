/*
 * One click class serves three screens, chosen by index. The target is cast to the screen type
 * that index expects, so an index paired with the wrong screen throws ClassCastException. Index 5
 * maps the tapped view's id to an action number (0 delete, 1 wallpaper, 2 share) and hands that
 * number, with the image path, to SaveImageActionListener through a Yes/No dialog.
 */
package compat;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Afghanflag_ShowSaveImage;
import com.lanvirel.afghan.flag.face.Activities.StartingScreenActivity;
import com.lanvirel.afghan.flag.face.R;

import app.pellelix.DismissListener;
import app.pellelix.SaveImageActionListener;
import share.ShareTarget;

/**
 * Click handler by index: 6 the splash button, 5 the viewer's delete, wallpaper and share buttons,
 * 4 the creations screen's prompt to make a first picture.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 6 or 5 takes the default branch, so 4 and any unknown index both open
     * the start screen.
     */
    public final int index;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 6: {
                StartingScreenActivity activity = (StartingScreenActivity) this.target;
                // The splash interstitial shows only if it loaded in time.
                if (activity.interstitialAd != null) {
                    // Shown first, then the main screen is started within the same tap.
                    activity.interstitialAd.show(activity);
                }
                StartingScreenActivity.startMainActivity(activity);
                return;
            }
            case 5: {
                Afghanflag_ShowSaveImage activity = (Afghanflag_ShowSaveImage) this.target;
                // Each action is confirmed first; the dialog's Yes runs it on the image shown.
                int action;
                String message;
                // Delete and wallpaper act on the viewer itself; only share replaces this with a
                // ShareTarget that wraps the viewer.
                Object actionTarget = activity;
                int id = view.getId();
                if (id == R.id.iv_delete) {
                    action = 0;
                    message = "Are you sure you want to delete this image?";
                } else if (id == R.id.iv_set_wall_paper) {
                    action = 1;
                    message = "Do you want to set this image as wallpaper?";
                } else if (id == R.id.iv_share) {
                    action = 2;
                    message = "Do you want to share this image?";
                    actionTarget = new ShareTarget(activity);
                } else {
                    // A tap from any other view shows no dialog.
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton("Yes", new SaveImageActionListener(action, actionTarget, activity.imagePath))
                        .setNegativeButton("No", new DismissListener(0))
                        .show();
                return;
            }
            default: {
                Activity_My_Creations_Afghanflag activity = (Activity_My_Creations_Afghanflag) this.target;
                activity.startActivity(new Intent(activity, Activity_Start_Afghanflag.class));
                return;
            }
        }
    }
}
