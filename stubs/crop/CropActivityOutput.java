// Stand-in for the image cropper's activity result: the cropped image's uri, or the error that
// stopped the crop (uri null then). CropImageActivity always returns its subclass
// CropImage.ActivityResult.
package crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropActivityOutput extends CropOutput implements Parcelable {

    public Exception error;

    public CropActivityOutput(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
    }

    protected CropActivityOutput(Parcel in) {
        uri = Uri.CREATOR.createFromParcel(in);
        error = (Exception) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Uri.writeToParcel(dest, uri);
        dest.writeSerializable(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CropActivityOutput> CREATOR = new Parcelable.Creator<CropActivityOutput>() {
        @Override
        public CropActivityOutput createFromParcel(Parcel in) {
            return new CropActivityOutput(in);
        }

        @Override
        public CropActivityOutput[] newArray(int size) {
            return new CropActivityOutput[size];
        }
    };
}
