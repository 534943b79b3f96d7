/*
 * Click handler for the dialog shown after a save. With index 0 (the positive button) it dismisses
 * the dialog and opens the creations screen from the editor activity; any other index only
 * dismisses.
 */
package app.pellelix;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;

public final class CreationsDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Activity_SetFlagOnFace face;

    public CreationsDialogListener(Activity_SetFlagOnFace activity, int i) {
        this.index = i;
        this.face = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The choice comes from the index fixed at construction, not from the button argument i.
        switch (this.index) {
            case 0:
                dialogInterface.dismiss();
                Activity_SetFlagOnFace activity = this.face;
                activity.startActivity(new Intent(activity, (Class<?>) Activity_My_Creations_Afghanflag.class));
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
