/*
 * Serves as the app's start screen: its button handlers open the privacy-policy link, the store
 * listing, the creations screen or an image picker, and onCreate fills the ad container with a
 * banner sized to the window. Picking an image runs a two-step chain through onActivityResult. The
 * picker returns under request code 2, and the picked Uri goes to CropImageActivity with crop
 * options. A successful crop then starts Activity_SetFlagOnFace with the cropped Uri as a string.
 * Both steps act only on RESULT_OK, so a cancelled picker or crop leaves the user on this screen.
 */
package com.lanvirel.afghan.flag.face.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.lanvirel.afghan.flag.face.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class Activity_Start_Afghanflag extends AppCompatActivity {
    public FrameLayout adContainer;
    public AdView adView;
    public void btPrivacyPolicy(View view) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // has to come first; a network that exists but is not connected also counts as offline and
        // shows the toast.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isConnected) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // With no app for the link, the chooser says so instead of the start failing again.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.privacy_policy_link))), null));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.nointernet),
                    Toast.LENGTH_LONG).show();
        }
    }

    public void btRateUs(View view) {
        final String appPackageName = getPackageName();
        try {
            // The market scheme is handled by an installed store app; when no app can take it, the
            // ActivityNotFoundException sends the same package id to the web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void btCreation(View view) {
        startActivity(new Intent(this, Activity_My_Creations_Afghanflag.class));
    }

    public void btStart(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 2 is the value onActivityResult matches to send the picked image on to
        // cropping; the chooser lets the user pick any app that can return an image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 0 is handled here, logging each permission by its result, where 0 and
        // -1 are the platform's granted and denied values; every other code goes to the
        // superclass.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == 0) {
                    System.out.println("Permissions --> " + "Permission Granted: " + permissions[i]);
                } else if (grantResults[i] == -1) {
                    System.out.println("Permissions --> " + "Permission Denied: " + permissions[i]);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities beneath this one in the task that share its
        // affinity, so back exits the app instead of revealing an earlier screen.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Banner width: window bounds on API 30 and later, display width otherwise
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;

        float adWidthPixels = displayMetrics.widthPixels;

        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidthPixels = bounds.width();
        }

        // Pixels become dp by dividing by density; for example, 1080 px at density 2.625 gives
        // 411.4, which the int cast truncates to 411.
        int adWidth = (int)(adWidthPixels / density);

        AdSize adSize2 = AdSize.SMART_BANNER;

        Context context = (getApplicationContext() != null ? getApplicationContext() : this);
        Resources resources = context.getResources();
        // i ends up as the screen height in dp, or stays -1 if the resources, metrics or
        // configuration are missing, which selects AdSize.INVALID instead of a computed size.
        int i = -1;
        if (resources != null) {
            DisplayMetrics contextMetrics = resources.getDisplayMetrics();
            i = contextMetrics != null && resources.getConfiguration() != null ? Math.round(contextMetrics.heightPixels / contextMetrics.density) : -1;
        }
        if (i == -1) {
            adSize2 = AdSize.INVALID;
        } else {
            // Banner height: at most 90dp and 15% of the screen height, at least 50dp
            int max = Math.max(Math.min(Math.min(90, Math.round(i * 0.15f)), adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f)), 50);

            // Worked example with a width of 411 dp and a height of 891 dp: 15% of 891 rounds to
            // 134 and is capped at 90; 411 is not above 432, so the width term is round(411 / 320
            // * 50) = 64; the smaller value, 64, is above the floor of 50, giving a 411 x 64
            // banner.
            adSize2 = new AdSize(adWidth, max);
        }

        adSize2.anchoredAdaptive = true;

        // The AdView needs its size set before loadAd is called below, so this call must stay
        // ahead of the request.
        adView.setAdSize(adSize2);

        // Clearing the container first leaves this AdView as its only child, whatever the layout
        // placed there.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        Bundle extras = new Bundle();
        // Setting the collapsible extra to bottom asks for a collapsible banner anchored to the
        // bottom edge.
        extras.putString("collapsible", "bottom");

        AdRequest.Builder requestBuilder = new AdRequest.Builder().withExtras(extras);
        AdRequest adRequest = requestBuilder.build();
        adView.loadAd(adRequest);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 2) {
                // The picker puts the chosen content Uri in getData; when that Uri is null,
                // nothing further starts.
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    CropImageOptions options = new CropImageOptions();
                    options.guidelines = CropImageView.Guidelines.ON;
                    options.fixAspectRatio = true;
                    // The crop is written to one fixed cache file, so each new crop replaces the
                    // previous output.
                    options.outputUri = Uri.fromFile(new File(getCacheDir(),
                            "SampleCropImage"));
                    // validate checks the option values and throws on invalid ones before the
                    // options are parceled into the intent.
                    options.validate();
                    options.validate();

                    Intent intent = new Intent();
                    intent.setClass(this, CropImageActivity.class);
                    Bundle args = new Bundle();
                    // CropImageActivity reads its source and options from a bundle nested under
                    // CROP_IMAGE_EXTRA_BUNDLE, so these key names must match exactly.
                    args.putParcelable("CROP_IMAGE_EXTRA_SOURCE", selectedImage);
                    args.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", args);
                    startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                }
            }
            // This is a separate if rather than an else, so it handles the result the crop
            // activity sends back to this same method after the step above.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (result != null) {
                    Intent intent = new Intent(this, Activity_SetFlagOnFace.class);
                    // The cropped file's Uri is passed as a string under imageUri, the key the
                    // next screen has to read.
                    intent.putExtra("imageUri", result.uri.toString());
                    startActivity(intent);
                }
            }
        }
    }
}
