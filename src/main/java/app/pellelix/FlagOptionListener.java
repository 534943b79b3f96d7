/*
 * One click handler serves the editor's buttons, and the index given at construction selects the
 * action. The actions are toggling the sticker bar, toggling the flag picker, picking a gallery
 * image, saving the composed image, or showing one of five sticker categories. Every branch first
 * calls resetStickerMode on the activity and then sets the pressed backgrounds and visibilities it
 * needs. The flag picker and the sticker categories share one RecyclerView and swap its
 * FlagAdapter: mode 0 with backgroundIds for flags, mode 1 with a category's id array otherwise.
 */
package app.pellelix;

import android.content.Intent;
import android.view.View;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.R;

import adapters.FlagAdapter;
import app.imageview.StickerView;

public final class FlagOptionListener implements View.OnClickListener {
    public final int index;
    public final Activity_SetFlagOnFace face;

    public FlagOptionListener(Activity_SetFlagOnFace activity, int i) {
        this.index = i;
        this.face = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                Activity_SetFlagOnFace activity = this.face;
                // The flag is read before resetStickerMode runs, so a click while the bar was open
                // returns right after the reset and does not reopen it.
                boolean wasActive = activity.inEdit;
                activity.resetStickerMode();
                if (wasActive) {
                    return;
                }
                activity.stickersButton.setBackgroundResource(R.drawable.sticker_press);
                // Visibility 0 is View.VISIBLE, here and in the other branches.
                activity.stickerButtonsLayout.setVisibility(0);
                activity.inEdit = true;
                return;
            }
            case 1: {
                Activity_SetFlagOnFace activity = this.face;
                // Same toggle pattern as the sticker case, using the editing flag for the flag
                // picker.
                boolean wasActive = activity.editing;
                activity.resetStickerMode();
                if (wasActive) {
                    return;
                }
                activity.flagsButton.setBackgroundResource(R.drawable.flag_press);
                activity.opacitySeekBar.setVisibility(0);
                activity.recyclerView.setVisibility(0);
                // The opacity bar and the flag list appear together, with a fresh adapter set on
                // every open.
                FlagAdapter flagAdapter = new FlagAdapter(0, activity, activity.backgroundIds);
                activity.recyclerView.setAdapter(flagAdapter);
                activity.editing = true;
                return;
            }
            case 2: {
                StickerView stickerView = Activity_SetFlagOnFace.stickerView;
                Activity_SetFlagOnFace activity = this.face;
                activity.resetStickerMode();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The picked image comes back to the activity's result handling with request code
                // 2.
                activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
                return;
            }
            case 3: {
                StickerView stickerView = Activity_SetFlagOnFace.stickerView;
                Activity_SetFlagOnFace activity = this.face;
                activity.resetStickerMode();
                // The Void array's contents are never read by doInBackground. The drawing happens
                // in the task's onPreExecute on this thread.
                new SaveImageTask(activity).execute(new Void[2]);
                return;
            }
            case 4: {
                StickerView stickerView = Activity_SetFlagOnFace.stickerView;
                Activity_SetFlagOnFace activity = this.face;
                activity.resetStickerMode();
                // selectedIndex records the category: 0 hearts, 1 stars, 2 circles, 3 flowers, and
                // 4 others in the default branch.
                activity.selectedIndex = 0;
                activity.heartsButton.setBackgroundResource(R.drawable.heart_press_bt);
                activity.stickersButton.setBackgroundResource(R.drawable.sticker_press);
                activity.recyclerView.setVisibility(0);
                activity.stickerButtonsLayout.setVisibility(0);
                // The other category cases differ from this one only in the pressed button, its
                // drawable and the id array given to the adapter.
                FlagAdapter flagAdapter = new FlagAdapter(1, activity, activity.heartIds);
                activity.recyclerView.setAdapter(flagAdapter);
                return;
            }
            case 5: {
                StickerView stickerView = Activity_SetFlagOnFace.stickerView;
                Activity_SetFlagOnFace activity = this.face;
                activity.resetStickerMode();
                activity.selectedIndex = 1;
                activity.starsButton.setBackgroundResource(R.drawable.star_press_bt);
                activity.stickersButton.setBackgroundResource(R.drawable.sticker_press);
                activity.recyclerView.setVisibility(0);
                activity.stickerButtonsLayout.setVisibility(0);
                FlagAdapter flagAdapter = new FlagAdapter(1, activity, activity.starIds);
                activity.recyclerView.setAdapter(flagAdapter);
                return;
            }
            case 6: {
                StickerView stickerView = Activity_SetFlagOnFace.stickerView;
                Activity_SetFlagOnFace activity = this.face;
                activity.resetStickerMode();
                activity.selectedIndex = 2;
                activity.circlesButton.setBackgroundResource(R.drawable.circle_press_bt);
                activity.stickersButton.setBackgroundResource(R.drawable.sticker_press);
                activity.recyclerView.setVisibility(0);
                activity.stickerButtonsLayout.setVisibility(0);
                FlagAdapter flagAdapter = new FlagAdapter(1, activity, activity.circleIds);
                activity.recyclerView.setAdapter(flagAdapter);
                return;
            }
            case 7: {
                StickerView stickerView = Activity_SetFlagOnFace.stickerView;
                Activity_SetFlagOnFace activity = this.face;
                activity.resetStickerMode();
                activity.selectedIndex = 3;
                activity.flowersButton.setBackgroundResource(R.drawable.flower_press_bt);
                activity.stickersButton.setBackgroundResource(R.drawable.sticker_press);
                activity.recyclerView.setVisibility(0);
                activity.stickerButtonsLayout.setVisibility(0);
                FlagAdapter flagAdapter = new FlagAdapter(1, activity, activity.flowerIds);
                activity.recyclerView.setAdapter(flagAdapter);
                return;
            }
            // Index 8 and any other unmatched value land here and show the "others" category.
            default: {
                StickerView stickerView = Activity_SetFlagOnFace.stickerView;
                Activity_SetFlagOnFace activity = this.face;
                activity.resetStickerMode();
                activity.selectedIndex = 4;
                activity.othersButton.setBackgroundResource(R.drawable.other_press_bt);
                activity.stickersButton.setBackgroundResource(R.drawable.sticker_press);
                activity.recyclerView.setVisibility(0);
                activity.stickerButtonsLayout.setVisibility(0);
                FlagAdapter flagAdapter = new FlagAdapter(1, activity, activity.otherIds);
                activity.recyclerView.setAdapter(flagAdapter);
                return;
            }
        }
    }
}
