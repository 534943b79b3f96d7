// Stand-in for the image cropper's CropImageView.Guidelines: when the crop guidelines show.
package crop;

public enum GuidelineMode {
    OFF, ON_TOUCH, ON
}
