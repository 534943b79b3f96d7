// Stand-in for the image cropper's CropImageView, here only for its two nested types that the app
// and the crop screen use.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    // When the crop guidelines show.
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    // Where the cropped image was written.
    public static class CropResult {

        public Uri uri;
    }
}
