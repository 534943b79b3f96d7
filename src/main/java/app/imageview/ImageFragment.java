package app.imageview;

import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.s_2;

/**
 * Shows the image file named by the "image_path" argument in a full-screen ImageView.
 */
public class ImageFragment extends s_2 {
    public String imagePath;

    @Override
    public final View t(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(com.lanvirel.afghan.flag.face.R.layout.fragment_image1, viewGroup, false);
    }

    @Override
    public final void C(View view) {
        ((ImageView) view.findViewById(com.lanvirel.afghan.flag.face.R.id.iv_full_screen)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    @Override
    public final void s(Bundle bundle) {
        super.s(bundle);
        BaseBundle arguments = this.t;
        if (arguments != null) {
            // imagePath stays null when the fragment was created without arguments.
            this.imagePath = arguments.getString("image_path");
            this.t.getInt("image_position");
        }
    }
}
