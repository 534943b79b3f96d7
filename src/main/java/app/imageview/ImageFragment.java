/*
 * Shows one image file full screen. onCreate takes the path from the "image_path" argument.
 * onViewCreated, which the fragment lifecycle runs afterwards, decodes that file into the layout's
 * ImageView.
 */
package app.imageview;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class ImageFragment extends Fragment {
    public String imagePath;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(com.lanvirel.afghan.flag.face.R.layout.fragment_image1, viewGroup, false);
    }

    /**
     * The file is decoded at full resolution each time the view is created.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((ImageView) view.findViewById(com.lanvirel.afghan.flag.face.R.id.iv_full_screen)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, imagePath stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.imagePath = arguments.getString("image_path");
            arguments.getInt("image_position");
        }
    }
}
