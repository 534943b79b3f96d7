// Stand-in for the image cropper's CropImageOptions: the settings CropImageActivity reads from
// its bundle (guidelines, square crop, where to write the result).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    // True: the crop is the largest centred square.
    public boolean fixAspectRatio;
    // Null: the crop goes to a new file in the cache directory.
    public Uri outputUri;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        String mode = in.readString();
        guidelines = mode != null ? CropImageView.Guidelines.valueOf(mode) : null;
        fixAspectRatio = in.readInt() != 0;
        outputUri = Uri.CREATOR.createFromParcel(in);
    }

    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("guidelines must be set");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guidelines != null ? guidelines.name() : null);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        // Writes a null Uri too; Uri.CREATOR reads it back as null.
        Uri.writeToParcel(dest, outputUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CropImageOptions> CREATOR = new Parcelable.Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
