package pellelix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvirel.afghan.flag.face.Activities.Afghanflag_ShowSaveImage;

import java.io.File;

import app.imageview.ImageFragment;

/**
 * One page per file of the viewer's list, each an ImageFragment.
 */
public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public final Afghanflag_ShowSaveImage activity;

    public ImagePagerAdapter(Afghanflag_ShowSaveImage activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.imageFiles.size();
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putString("image_path", ((File) this.activity.imageFiles.get(position)).getAbsolutePath());
        arguments.putInt("image_position", position);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Pages are rebuilt after a deletion, so none keeps a file that moved or is gone.
        return POSITION_NONE;
    }
}
