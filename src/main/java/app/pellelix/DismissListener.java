/*
 * Dialog click handler that dismisses the dialog whatever index it was built with, since both
 * switch branches do the same thing.
 */
package app.pellelix;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int index;

    public DismissListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
