// Stand-in for the image cropper's CropImageView.CropResult: where the cropped image was written.
package crop;

import android.net.Uri;

public class CropOutput {

    public Uri uri;
}
