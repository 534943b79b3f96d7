package app.pellelix;

import android.content.DialogInterface;

import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;

import java.io.File;

import adapters.CreationsAdapter;

/**
 * Index 0 confirms deleting the selected creation files; any other index only dismisses the dialog.
 */
public final class DeleteCreationsListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Activity_My_Creations_Afghanflag activity;

    public DeleteCreationsListener(Activity_My_Creations_Afghanflag activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                dialogInterface.dismiss();
                Activity_My_Creations_Afghanflag activity = this.activity;
                CreationsAdapter adapter = activity.adapter;
                // Each selected file leaves the grid as it is deleted; the result of File.delete is
                // not checked.
                for (File file : adapter.selectedFiles) {
                    file.delete();
                    adapter.files.remove(file);
                }
                adapter.selectedFiles.clear();
                adapter.deleteMode = false;
                adapter.notifyDataSetChanged();
                // Rebuilds the options menu now that selection mode is off.
                activity.invalidateOptionsMenu();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
