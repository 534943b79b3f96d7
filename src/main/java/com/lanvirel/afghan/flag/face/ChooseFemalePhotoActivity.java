/*
 * Lets the user choose a photo from the gallery or the camera, crops it with the CropImage
 * library, and passes its path to the editor screen. A tap on the preview opens a dialog. Its rows
 * and the continue button all go to onClick. When storage access is missing it is requested first,
 * and mCamera remembers which row to resume in onRequestPermissionsResult. Picker, camera and crop
 * results all arrive in onActivityResult, which keeps the newest file path in mPath. The continue
 * button needs a non-null mPath and may show an interstitial ad before leaving.
 */
package com.lanvirel.afghan.flag.face;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

/**
 * Lets the user pick or take a photo, shows it in ivSelectPhoto and passes its file URI as the
 * "imageUri" extra to the editor, Activity_SetFlagOnFace. This activity is the click listener for
 * the continue button and for both dialog rows.
 */
public class ChooseFemalePhotoActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Request codes that onActivityResult matches: 9 marks a gallery pick and 10 a camera capture;
     * the crop step returns under CropImage's own request code instead.
     */
    public static final int REQUEST_PICK_PIC_ID = 9;
    public static final int REQUEST_TAKE_PICTURE_ID = 10;
    public static final int REQUEST_FRAME_ID = 11;
    /**
     * Set only when a permission request is needed: true after the camera row, false after the
     * gallery row, so the permission callback resumes the matching action.
     */
    private boolean mCamera;
    ImageView ivSelectPhoto;
    /**
     * Target file for the camera; onActivityResult reads it back when the capture request returns.
     */
    File photo;
    AdView mAdView;
    /**
     * Absolute path of the current photo; it stays null until a pick, capture or crop succeeds,
     * and the continue button refuses to leave while it is null.
     */
    private String mPath;
    /**
     * Most recently built selection dialog; the gallery and camera rows dismiss it after acting.
     */
    AlertDialog alertDialog;
    /**
     * Interstitial shown on continue when loaded; it is replaced by a freshly loading instance
     * after each navigation.
     */
    InterstitialAd interstitial;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_your_photo);

        // Must follow setContentView, because initializeAds looks up the banner view by id.
        initializeAds();

        getIntent();

        ivSelectPhoto = findViewById(R.id.ivSelectedPhoto);

        // Tapping the preview opens the gallery/camera dialog.
        ivSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPhotoDialog();
            }
        });

        findViewById(R.id.btnGoToFrames).setOnClickListener(this);

    }

    /**
     * Builds a new dialog on every call and stores it in alertDialog, replacing any earlier
     * reference; both rows use this activity as listener, so their clicks arrive in onClick.
     */
    public void showSelectPhotoDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_image_view, null);


        dialogView.findViewById(R.id.llGallery).setOnClickListener(this);
        dialogView.findViewById(R.id.llCamera).setOnClickListener(this);

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.setTitle("Select Image ");
        alertDialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGoToFrames: {
                // No photo chosen yet: stay on this screen and prompt.
                if (mPath == null) {
                    Toast.makeText(getApplicationContext(), "Please select photo", Toast.LENGTH_SHORT).show();
                } else {

                    // With an ad ready, navigation waits until the user closes it; otherwise the
                    // editor opens at once by the same steps.
                    if (interstitial.isLoaded()) {
                        interstitial.show();

                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                Intent intent = new Intent(ChooseFemalePhotoActivity.this, Activity_SetFlagOnFace.class);
                                intent.putExtra("imageUri", Uri.fromFile(new File(mPath)).toString());
                                startActivity(intent);
                                // Finishing removes this screen, so going back from the editor
                                // does not return here.
                                finish();
                                // Starts loading a new interstitial into the field.
                                initializeLoad();
                            }
                        });
                    } else {
                        Intent intent = new Intent(this, Activity_SetFlagOnFace.class);
                        intent.putExtra("imageUri", Uri.fromFile(new File(mPath)).toString());
                        startActivity(intent);
                        finish();
                        initializeLoad();
                    }
                }
                break;
            }
            case R.id.llCamera: {
                // With storage access already granted the capture starts directly through
                // takePicture; otherwise access is requested and onRequestPermissionsResult
                // continues with cameraClick.
                if (DangerousPermissions.isRWPermissionsGranted(this)) {
                    takePicture();
                } else {
                    mCamera = true;
                    // Ask for the storage permissions
                    DangerousPermissions.requestRWPermission(this);
                }

                // The dialog closes in both branches, including while the permission prompt is
                // showing.
                alertDialog.dismiss();

                break;
            }
            case R.id.llGallery: {
                if (DangerousPermissions.isRWPermissionsGranted(this)) {
                    galleryClick();
                } else {
                    // Lets the permission callback reopen the gallery rather than the camera.
                    mCamera = false;
                    // Ask for the storage permissions
                    DangerousPermissions.requestRWPermission(this);
                }

                alertDialog.dismiss();

                break;
            }
        }
    }

    /**
     * Opens a chooser over apps that can pick an image from external media; the pick returns with
     * code 9.
     */
    private void galleryClick() {
        Intent photopickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photopickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photopickerIntent, "Pick a picture"), REQUEST_PICK_PIC_ID);
    }

    /**
     * Capture path used when permission was already granted: it prepares a temp file, exposes it
     * through the FileProvider, previews that URI and asks the camera to write there.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photo = FileUtils.getInstance(this).createTempFile(DirType.CAMERA, "TEMP_", ".jpg");
            // Removes the just-created file so that, when the capture returns, photo.exists() in
            // onActivityResult is true only if the camera wrote the image.
            photo.delete();

        } catch (Exception e) {
            Toast.makeText(this, "Please check SD card!", Toast.LENGTH_LONG).show();

            return;
        }
        // getUriForFile throws IllegalArgumentException when the authority or the file's directory
        // has no matching FileProvider configuration.
        Uri photoUri = FileProvider.getUriForFile(this, "com.lanvirel.afghan.flag.face.provider", photo);


        // Sets the image view to the photo file's URI.
        Picasso.with(this).load(photoUri).into(ivSelectPhoto);

        // EXTRA_OUTPUT makes the camera app save the full-size image to this URI instead of
        // returning a thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        startActivityForResult(intent, REQUEST_TAKE_PICTURE_ID);
    }

    /**
     * Capture path used after a permission grant; unlike takePicture it picks the output URI by
     * API level and attaches it as ClipData.
     */
    @SuppressLint("WrongConstant")
    private void cameraClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photo = FileUtils.getInstance(this).createTempFile(DirType.CAMERA, "TEMP_", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Toast.makeText(this, "Please check SD card!", Toast.LENGTH_LONG).show();
            return;
        }

        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri contentUri = FileProvider.getUriForFile(this, "com.lanvirel.afghan.flag.face.provider", photo);
            // Putting the URI in ClipData lets the grant flags set above apply to it for the
            // receiving camera app.
            intent.setClipData(ClipData.newRawUri("photo", contentUri));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.setClipData(ClipData.newRawUri("photo", Uri.fromFile(photo)));
            Uri photoUri = Uri.fromFile(photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }

        startActivityForResult(intent, REQUEST_TAKE_PICTURE_ID);
    }

    /**
     * Handles three results: a gallery pick, which stores the path and starts cropping; a camera
     * capture, which stores the temp file path and starts cropping; and a crop, whose result path
     * replaces the earlier one.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Gallery pick: handled only when the picker returned OK; a cancelled pick leaves
        // everything unchanged.
        if (requestCode == REQUEST_PICK_PIC_ID && resultCode == RESULT_OK) {
            // Let's read picked image data - its URI
            if (data != null) {
                Uri selectedImage = data.getData();
                // This local shadows the field and is copied into it after cropping is launched.
                String mPath = ImageFilePath.getPath(this, selectedImage);

                // Sets the image view to the selected image.
                Picasso.with(this).load(selectedImage).into(ivSelectPhoto);
                // Start crop
                CropImage.activity(selectedImage)
                        .start(this);
                // Stored now so that, if the user cancels the crop, continue still sends the
                // uncropped pick.
                this.mPath = mPath;

            } else {
                Toast.makeText(this, "No Picture Selected", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == REQUEST_TAKE_PICTURE_ID) {
            // resultCode is not checked here; a cancelled capture leaves the deleted temp file
            // absent, so this test skips it.
            if (photo != null && photo.exists()) {
                String mPath = photo.getAbsolutePath();

                // Sets the image view to the captured photo, then crops it.
                Picasso.with(this).load(Uri.fromFile(photo)).into(ivSelectPhoto);
                CropImage.activity(Uri.fromFile(photo))
                        .start(this);

                this.mPath = mPath;

            }
        }

        // A separate if rather than else-if: the crop result arrives as its own onActivityResult
        // call under CropImage's request code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped file's path replaces the picked or captured one.
                String mPath = ImageFilePath.getPath(this, resultUri);

                Picasso.with(this).load(resultUri).into(ivSelectPhoto);
                this.mPath = mPath;

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Loads the banner from the layout and starts loading an interstitial with the ad unit id from
     * resources.
     */
    private void initializeAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        // loading AdMob Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_key));

        // Create ad request.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest1);
    }

    /**
     * Swaps in a new InterstitialAd and begins loading it; the listener set on the old instance is
     * not carried over.
     */
    private void initializeLoad() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_key));

        // Create ad request.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest1);
    }

    @Override
    public void onPause() {
        // findViewById yields null if the layout lacks the adView id, so every lifecycle call is
        // guarded.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and the start screen is then opened as a
        // new activity.
        super.onBackPressed();
        Intent i = new Intent(ChooseFemalePhotoActivity.this, Activity_Start_Afghanflag.class);
        startActivity(i);
    }


    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only CALLBACK_RW_PERMISSION is handled; other request codes are ignored.
        switch (requestCode) {
            case DangerousPermissions.CALLBACK_RW_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // grantResults follows the requested order, READ then WRITE, so index 0 is the
                    // read permission; on a grant the action remembered in mCamera runs,
                    // cameraClick for the camera row and galleryClick otherwise.
                    if (mCamera) {
                        cameraClick();
                    } else {
                        galleryClick();
                    }
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
