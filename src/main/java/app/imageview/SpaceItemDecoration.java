/*
 * Spaces RecyclerView items evenly. Half the given space goes around every item and into the
 * list's padding, so gaps between items and at the edges both equal the full space: 20 gives 10 +
 * 10.
 */
package app.imageview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpaceItemDecoration(int space) {
        this.spacing = space / 2;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Padding is reset only when the left padding differs. Clipping is turned off so items
        // scroll through the padding.
        if (recyclerView.getPaddingLeft() != this.spacing) {
            int padding = this.spacing;
            recyclerView.setPadding(padding, padding, padding, padding);
            recyclerView.setClipToPadding(false);
        }
        int offset = this.spacing;
        rect.top = offset;
        rect.bottom = offset;
        rect.left = offset;
        rect.right = offset;
    }
}
