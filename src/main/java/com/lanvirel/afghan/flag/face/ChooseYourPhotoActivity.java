/*
 * Runs the photo step before the flag editor, using the same gallery, camera, crop and permission
 * steps as the female variant. onClick handles the continue button and the dialog rows.
 * onRequestPermissionsResult resumes the row recorded in mCamera, and onActivityResult keeps the
 * newest file path in mPath. Continue is blocked while mPath is null; otherwise it opens the
 * editor, after an interstitial if one has loaded. Unlike the female variant, onCreate also
 * initializes MobileAds with the app id.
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
import com.google.android.gms.ads.MobileAds;
import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

/**
 * Same photo flow as the female variant: the photo's file URI goes to the editor in the "imageUri"
 * extra. Handles clicks for the continue button and both dialog rows.
 */
public class ChooseYourPhotoActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Codes routed by onActivityResult: 9 for the gallery picker, 10 for the camera; cropping
     * returns with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public static final int REQUEST_PICK_PIC_ID = 9;
    public static final int REQUEST_TAKE_PICTURE_ID = 10;
    public static final int REQUEST_FRAME_ID = 11;
    /**
     * Records which dialog row triggered a permission request, true for camera, so the grant can
     * continue that row's action.
     */
    private boolean mCamera;
    ImageView ivSelectPhoto;
    /**
     * Temp file the camera writes to, checked for existence once the capture returns.
     */
    File photo;
    AdView mAdView;
    /**
     * Current photo path; null blocks the continue button, and each successful pick, capture or
     * crop overwrites it.
     */
    private String mPath;
    AlertDialog alertDialog;
    /**
     * Interstitial for the continue button; a new instance is created after each navigation.
     */
    InterstitialAd interstitial;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_your_photo);

        // The first call loads the banner and an interstitial. After MobileAds.initialize with the
        // app id, the second call loads the banner again and replaces the interstitial with a new
        // loading one.
        initializeAds();
        MobileAds.initialize(this, getString(R.string.app_id));
        initializeAds();

        getIntent();

        ivSelectPhoto = findViewById(R.id.ivSelectedPhoto);

        ivSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPhotoDialog();
            }
        });

        // The continue button and, later, the dialog rows all share the onClick below.
        findViewById(R.id.btnGoToFrames).setOnClickListener(this);

    }

    /**
     * Creates a fresh dialog per tap and keeps it in alertDialog so the row handlers can dismiss
     * it.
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
                // Without a chosen photo the user is asked to select one and stays on this screen.
                if (mPath == null) {
                    Toast.makeText(getApplicationContext(), "Select photo", Toast.LENGTH_SHORT).show();
                } else {

                    // If the ad has loaded, the editor opens from onAdClosed after the user
                    // dismisses it; otherwise it opens right away.
                    if (interstitial.isLoaded()) {
                        interstitial.show();

                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                Intent intent = new Intent(ChooseYourPhotoActivity.this, Activity_SetFlagOnFace.class);
                                intent.putExtra("imageUri", Uri.fromFile(new File(mPath)).toString());
                                startActivity(intent);
                                // Finishing removes this screen from the back stack before the
                                // next ad is prepared.
                                finish();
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
                // Already granted: capture now via takePicture; otherwise request access and let
                // the callback call cameraClick.
                if (DangerousPermissions.isRWPermissionsGranted(this)) {
                    takePicture();
                } else {
                    // Tells the permission callback to continue with the camera.
                    mCamera = true;
                    // Ask for the storage permissions
                    DangerousPermissions.requestRWPermission(this);
                }

                // Dismissed whether the capture started or a permission prompt was shown.
                alertDialog.dismiss();

                break;
            }
            case R.id.llGallery: {
                if (DangerousPermissions.isRWPermissionsGranted(this)) {
                    galleryClick();
                } else {
                    // Tells the permission callback to continue with the gallery.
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
     * Launches a chooser for image pickers over the external media store; the result comes back
     * with REQUEST_PICK_PIC_ID.
     */
    private void galleryClick() {
        Intent photopickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photopickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photopickerIntent, "Pick a picture"), REQUEST_PICK_PIC_ID);
    }

    /**
     * Direct capture when access is already granted; it loads the provider URI into the preview
     * and hands the same URI to the camera as EXTRA_OUTPUT.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photo = FileUtils.getInstance(this).createTempFile(DirType.CAMERA, "TEMP_", ".jpg");
            // Deleting the fresh temp file makes photo.exists() a signal that the camera actually
            // saved an image.
            photo.delete();

        } catch (Exception e) {
            Toast.makeText(this, "Please check SD card!", Toast.LENGTH_LONG).show();

            return;
        }
        // The authority string has to match a configured FileProvider, or getUriForFile throws
        // IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(this, "com.lanvirel.afghan.flag.face.provider", photo);


        // Sets the image view to the photo file's URI.
        Picasso.with(this).load(photoUri).into(ivSelectPhoto);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        startActivityForResult(intent, REQUEST_TAKE_PICTURE_ID);
    }

    /**
     * Capture started from the permission callback; the URI form depends on the API level.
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
            // ClipData carries the URI so the grant flags reach the camera app.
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
     * Gallery and camera results show the image, start cropping and store a provisional path; the
     * crop result, checked separately, swaps in the cropped file's path.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful pick is processed; a cancelled picker changes nothing.
        if (requestCode == REQUEST_PICK_PIC_ID && resultCode == RESULT_OK) {
            // Let's read picked image data - its URI
            if (data != null) {
                Uri selectedImage = data.getData();
                String mPath = ImageFilePath.getPath(this, selectedImage);

                // Sets the image view to the selected image.
                Picasso.with(this).load(selectedImage).into(ivSelectPhoto);
                // Start crop
                CropImage.activity(selectedImage)
                        .start(this);
                // Kept even though cropping is pending, so continue still works if the crop is
                // abandoned.
                this.mPath = mPath;

            } else {
                Toast.makeText(this, "No Picture Selected", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == REQUEST_TAKE_PICTURE_ID) {
            // Runs for any result code; the existence check skips captures that produced no file.
            if (photo != null && photo.exists()) {
                String mPath = photo.getAbsolutePath();

                // Sets the image view to the captured photo, then crops it.
                Picasso.with(this).load(Uri.fromFile(photo)).into(ivSelectPhoto);
                CropImage.activity(Uri.fromFile(photo))
                        .start(this);

                this.mPath = mPath;

            }
        }

        // Not chained with else: the crop's result is a separate callback with its own request
        // code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // Resolves the cropped output to a filesystem path, which then replaces the
                // provisional one.
                String mPath = ImageFilePath.getPath(this, resultUri);

                Picasso.with(this).load(resultUri).into(ivSelectPhoto);
                this.mPath = mPath;

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Finds the banner view, so it must run after setContentView; it then starts the banner and
     * interstitial loads.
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
     * Replaces the interstitial with a new one and starts its load; the old listener does not
     * carry over.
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
        // findViewById returns null when the layout lacks adView, so the lifecycle calls are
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
        // super finishes this screen; the start screen is then launched as a new activity.
        super.onBackPressed();
        Intent i = new Intent(ChooseYourPhotoActivity.this, Activity_Start_Afghanflag.class);
        startActivity(i);
    }


    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requests with other codes fall through unhandled.
        switch (requestCode) {
            case DangerousPermissions.CALLBACK_RW_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // grantResults is empty on cancellation and otherwise follows the request
                    // order READ, WRITE, so index 0 is the read result; on a grant the remembered
                    // row's action runs.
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
