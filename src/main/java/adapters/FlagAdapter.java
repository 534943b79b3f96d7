package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;

import app.imageview.StickerView;
import listeners.StickerDeleteListener;

/**
 * The editor's image list. Mode 0 lists flags: a tap lays that flag over the picture. Mode 1 lists
 * stickers: a tap adds a new sticker, which becomes the one being edited.
 */
public final class FlagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public final Activity_SetFlagOnFace activity;
    public final int[] ids;

    public FlagAdapter(int mode, Activity_SetFlagOnFace activity, int[] ids) {
        this.mode = mode;
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public final int getItemCount() {
        return this.ids.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int id = this.ids[position];
        ((ImageView) holder.itemView).setImageResource(id);
        holder.itemView.setOnClickListener(view -> select(id));
    }

    public final void select(int id) {
        Activity_SetFlagOnFace activity = this.activity;
        if (this.mode == 0) {
            activity.flagImage.setImageResource(id);
            return;
        }
        StickerView sticker = new StickerView(activity);
        sticker.setImageResource(id);
        // setInEdit needs the listener, so it is set first.
        sticker.setOperationListener(new StickerDeleteListener(sticker, activity));
        // The sticker draws itself anywhere in its view, so the view covers the whole picture.
        activity.stickerViewLayout.addView(sticker, new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Activity_SetFlagOnFace.pendingStickers.add(sticker);
        if (Activity_SetFlagOnFace.stickerView != null) {
            Activity_SetFlagOnFace.stickerView.setInEdit(false);
        }
        Activity_SetFlagOnFace.stickerView = sticker;
        sticker.setInEdit(true);
        activity.stickerSeekBar.setVisibility(View.VISIBLE);
    }
}
