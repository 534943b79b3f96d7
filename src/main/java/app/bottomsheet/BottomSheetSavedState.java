/*
 * Carries five bottom sheet settings across state saving. One constructor copies them from a
 * BottomSheetBehavior, writeToParcel writes them, and the parcel constructor reads them back. The
 * three booleans are stored as ints, where only 1 means true.
 */
package app.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.appcompat.widget.g3_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends r0.b_2 {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new g3_2(8);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final int state;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        boolean value = false;
        this.fitToContents = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        if (parcel.readInt() == 1) {
            value = true;
        }
        this.skipCollapsed = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The inherited n goes first, then the five fields in the order the parcel constructor
        // reads them. Changing one order without the other shifts every value.
        parcel.writeParcelable(this.n, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(AbsSavedState absSavedState, BottomSheetBehavior bottomSheetBehavior) {
        super(absSavedState);
        this.state = bottomSheetBehavior.L;
        this.peekHeight = bottomSheetBehavior.e;
        this.fitToContents = bottomSheetBehavior.b;
        this.hideable = bottomSheetBehavior.I;
        this.skipCollapsed = bottomSheetBehavior.J;
    }
}
