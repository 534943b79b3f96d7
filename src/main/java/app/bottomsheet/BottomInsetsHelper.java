/*
 * Moves the view vertically in step with an inset animation whose type mask has bit 8, easing its
 * translation from offset toward zero.
 */
package app.bottomsheet;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

import l0.b2_2;
import l0.n1_2;

public final class BottomInsetsHelper {
    public final int[] location = new int[2];

    public WindowInsets lastInsets;
    public int lastOffset;
    public int offset;

    public final View view;

    public BottomInsetsHelper(View view) {
        this.view = view;
    }

    public final void applyInsetsProgress(b2_2 insets, List<n1_2> runningAnimations) {
        for (n1_2 inset : runningAnimations) {
            // 8 is the IME inset type
            if ((inset.a.c() & 8) != 0) {
                // With offset 300 and inset.a.b() at 0.5, translation is round(-150) + 300 = 150.
                // Only the first matching animation is used.
                view.setTranslationY(Math.round(inset.a.b() * (0 - offset)) + offset);
                break;
            }
        }
    }

}
