/*
 * Shows each saved file as a fixed-height, centre-cropped tile loaded with Picasso. The owner sets
 * clickListener and flips deleteMode. Outside delete mode a tap is passed on, and the tapped view
 * carries its position as its tag. In delete mode a tap toggles the file in selectedFiles, and
 * rebinding that item redraws its dimming.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the saved images. Each item's tag is its position. In delete mode a tap selects or
 * deselects the image; otherwise it goes to clickListener.
 */
public final class CreationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself is held and read live by getItemCount, so the caller must notify
     * the adapter after changing it.
     */
    public final ArrayList<File> files;
    /**
     * Membership is tested with File.equals, so a file counts as selected by its path.
     */
    public final ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Read when a tap happens, not at bind time, so flipping it needs no rebind to change what
     * taps do.
     */
    public boolean deleteMode;
    /**
     * Must be set before any tap outside delete mode, because it is called without a null check.
     */
    public View.OnClickListener clickListener;

    public CreationsAdapter(ArrayList<File> files) {
        this.files = files;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * parent.getResources().getDisplayMetrics().density)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = this.files.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setTag(position);
        // fit() defers the load until the view has a size, then scales the image to it.
        Picasso.with(imageView.getContext()).load(file).fit().centerCrop().into(imageView);
        // A selected image is dimmed.
        imageView.setAlpha(this.selectedFiles.contains(file) ? 0.4f : 1.0f);
        imageView.setOnClickListener(view -> {
            if (!this.deleteMode) {
                this.clickListener.onClick(view);
                return;
            }
            // remove returns false when the file was absent, so this one call both deselects and
            // selects.
            if (!this.selectedFiles.remove(file)) {
                this.selectedFiles.add(file);
            }
            // Rebinding this position reapplies the alpha from the new selection state.
            notifyItemChanged(position);
        });
    }
}
