/*
 * Shows the image from the imageUri extra under editing controls whose work is done by separate
 * listener classes, each told apart by an int mode. Creation loads an AdMob banner, shows a
 * full-screen, non-cancelable loading dialog kept in AdHelper.loadingDialog, and starts an AdMob
 * interstitial load, and only then finds the views and attaches listeners. A successful result for
 * request 2 sends the returned image URI to the cropper, and the cropper's result replaces the
 * main image. The int arrays hold drawable and mipmap ids for backgrounds and five sticker sets,
 * and resetStickerMode returns the controls to their idle state.
 */
package com.lanvirel.afghan.flag.face.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.lanvirel.afghan.flag.face.R;

import adclient.BannerAdListener;

import adhelper.AdHelper;

import listeners.PictureTouchListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import callbacks.InterstitialLoadCallback;

import app.imageview.StickerView;

import app.pellelix.FlagOptionListener;
import app.pellelix.OpacityListener;

public class Activity_SetFlagOnFace extends AppCompatActivity {
    /**
     * Static and possibly null, so resetStickerMode checks it before clearing its edit state.
     */
    public static StickerView stickerView;
    public ImageView mainImage;
    public ImageView flagImage;
    public ConstraintLayout stickerViewLayout;
    public ImageButton stickersButton, flagsButton, galleryButton, saveButton,
            heartsButton, starsButton, circlesButton, flowersButton, othersButton;
    public boolean editing = false;
    /**
     * Static final: one list shared by every instance of this activity, and only its contents can
     * change.
     */
    public static final ArrayList pendingStickers = new ArrayList<>();
    public SeekBar opacitySeekBar, stickerSeekBar;
    /**
     * Cleared together with editing in resetStickerMode.
     */
    public boolean inEdit;
    public int selectedIndex;
    public ConstraintLayout stickerButtonsLayout;

    public RecyclerView recyclerView;
    public ConstraintLayout mainLayout;


    /**
     * Entry 0 is the empty drawable, followed by bg1 to bg15, sixteen ids in all.
     */
    public final int[] backgroundIds = new int[]{
            R.drawable.empty,
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15,
    };
    /**
     * Sticker id sets: 8 hearts here, then 8 stars, 4 circles, 5 flowers and 13 others.
     */
    public final int[] heartIds = new int[]{
            R.mipmap.h1,
            R.mipmap.h2,
            R.mipmap.h3,
            R.mipmap.h4,
            R.mipmap.h5,
            R.mipmap.h6,
            R.mipmap.h7,
            R.mipmap.h8,
    };

    public final int[] starIds = new int[]{
            R.mipmap.s1,
            R.mipmap.s2,
            R.mipmap.s3,
            R.mipmap.s4,
            R.mipmap.s5,
            R.mipmap.s6,
            R.mipmap.s7,
            R.mipmap.s8,
    };
    public final int[] circleIds = new int[]{
            R.mipmap.c1,
            R.mipmap.c2,
            R.mipmap.c3,
            R.mipmap.c4,
    };
    public final int[] flowerIds = new int[]{
            R.mipmap.f1,
            R.mipmap.f2,
            R.mipmap.f3,
            R.mipmap.f4,
            R.mipmap.f5,
    };
    public final int[] otherIds = new int[]{
            R.mipmap.o1,
            R.mipmap.o2,
            R.mipmap.o3,
            R.mipmap.o4,
            R.mipmap.o5,
            R.mipmap.o6,
            R.mipmap.o7,
            R.mipmap.o8,
            R.mipmap.o9,
            R.mipmap.o10,
            R.mipmap.o11,
            R.mipmap.o12,
            R.mipmap.o13,
    };


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled picks and crops are ignored.
        if (resultCode == RESULT_OK) {
            // An image picked with request 2 is sent to the cropper with guidelines on. Its result
            // comes back with the cropper's request code.
            if (requestCode == 2) {
                Uri source = result.getData();
                if (source != null) {
                    CropImageOptions options = new CropImageOptions();
                    // Guidelines show over the crop area, and fixAspectRatio locks the crop box to
                    // the options' aspect ratio.
                    options.guidelines = CropImageView.Guidelines.ON;
                    options.fixAspectRatio = true;
                    // validate checks the option values and throws IllegalArgumentException on
                    // invalid ones before they are sent.
                    options.validate();
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(Activity_SetFlagOnFace.this, CropImageActivity.class);
                    // The source URI and options travel in an inner bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE, which is where CropImageActivity reads its input
                    // from.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                }
            }
            // The cropped image replaces the main image.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult cropResult;
                // A null intent gives no crop result and leaves the main image as it was.
                if (result != null) {
                    cropResult = CropImage.getActivityResult(result);
                } else {
                    cropResult = null;
                }
                if (cropResult != null) {
                    // Clearing first makes ImageView reload even if the cropped image reuses the
                    // current URI, since setImageURI skips an unchanged one.
                    mainImage.setImageURI(null);
                    mainImage.setImageURI(cropResult.uri);
                }
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__set_flag_on_face);

        AdHelper adHelper = new AdHelper(this);
        RelativeLayout bannerContainer = super.findViewById(R.id.banner);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        AdRequest.Builder bannerRequest = new AdRequest.Builder();
        adView.loadAd(bannerRequest.build());
        bannerContainer.addView(adView);
        adView.setAdListener(new BannerAdListener(adHelper, bannerContainer, adView));

        // Static on AdHelper, so only the latest screen's dialog is referenced.
        AdHelper.loadingDialog = new Dialog(this);
        AdHelper.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        AdHelper.loadingDialog.setContentView(R.layout.customac);
        // Not cancelable, so Back does not close it; it stays until code dismisses it.
        AdHelper.loadingDialog.setCancelable(false);
        // -1 by -1 is MATCH_PARENT in both directions, so the dialog fills the window, and
        // ColorDrawable(0) makes its background fully transparent.
        AdHelper.loadingDialog.getWindow().setLayout(-1, -1);
        AdHelper.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        AdHelper.loadingDialog.show();

        AdRequest.Builder interstitialRequest = new AdRequest.Builder();
        // InterstitialLoadCallback receives this activity, and the loading dialog is already
        // showing when the load starts.
        InterstitialAd.load(this, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", interstitialRequest.build(), new InterstitialLoadCallback(this));

        stickersButton = super.findViewById(R.id.btStickers);
        flagsButton = super.findViewById(R.id.btFlags);
        galleryButton = super.findViewById(R.id.btGallery);
        saveButton = super.findViewById(R.id.btSave);
        heartsButton = super.findViewById(R.id.btStkHearts);
        starsButton = super.findViewById(R.id.btStkStars);
        circlesButton = super.findViewById(R.id.btStkCircles);
        flowersButton = super.findViewById(R.id.btStkFlowers);
        othersButton = super.findViewById(R.id.btStkOthers);

        mainLayout = super.findViewById(R.id.layoutMain);

        stickerButtonsLayout = super.findViewById(R.id.layoutStickerButtons);
        stickerViewLayout = super.findViewById(R.id.layoutStickerView);
        recyclerView = super.findViewById(R.id.recyclerView);


        mainImage = (ImageView) super.findViewById(R.id.imgMain);
        flagImage = (ImageView) super.findViewById(R.id.imgFlag);

        opacitySeekBar = (SeekBar) super.findViewById(R.id.seekBar);
        stickerSeekBar = (SeekBar) super.findViewById(R.id.seekBarSticker);

        // 0 is View.VISIBLE, so stickerButtonsLayout starts shown; resetStickerMode later hides it
        // with 4, View.INVISIBLE.
        stickerButtonsLayout.setVisibility(0);

        String uristr = getIntent().getStringExtra("imageUri");
        // The imageUri extra must be present, because Uri.parse throws NullPointerException on a
        // null string.
        Uri imageUri = Uri.parse(uristr);
        mainImage.setImageURI(imageUri);


        // PictureTouchListener mode 2 handles touches anywhere on the main layout.
        mainLayout.setOnTouchListener(new PictureTouchListener(2, this));
        // OpacityListener mode 0 serves opacitySeekBar and mode 1 serves stickerSeekBar.
        opacitySeekBar.setOnSeekBarChangeListener(new OpacityListener(this,0));
        stickerSeekBar.setOnSeekBarChangeListener(new OpacityListener(this,1));


        // FlagOptionListener's int picks the action: 0 to 3 for the stickers, flags, gallery and
        // save buttons, and 4 to 8 for hearts, stars, circles, flowers and others.
        stickersButton.setOnClickListener(new FlagOptionListener(this, 0));
        flagsButton.setOnClickListener(new FlagOptionListener(this, 1));
        galleryButton.setOnClickListener(new FlagOptionListener(this, 2));
        saveButton.setOnClickListener(new FlagOptionListener(this, 3));


        heartsButton.setOnClickListener(new FlagOptionListener(this, 4));
        starsButton.setOnClickListener(new FlagOptionListener(this, 5));
        circlesButton.setOnClickListener(new FlagOptionListener(this, 6));
        flowersButton.setOnClickListener(new FlagOptionListener(this, 7));
        othersButton.setOnClickListener(new FlagOptionListener(this, 8));

    }


    /**
     * Leaves editing: clears both edit flags and the sticker view's edit state, restores each
     * button's default background, hides the button layout and list with INVISIBLE (4) so they
     * keep their space, and removes both seek bars with GONE (8).
     */
    public final void resetStickerMode() {
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        editing = false;
        inEdit = false;


        stickersButton.setBackgroundResource(R.drawable.sticker);
        flagsButton.setBackgroundResource(R.drawable.flag);


        heartsButton.setBackgroundResource(R.drawable.heart_bt);
        starsButton.setBackgroundResource(R.drawable.star_bt);
        circlesButton.setBackgroundResource(R.drawable.circle_bt);
        flowersButton.setBackgroundResource(R.drawable.flower_bt);
        othersButton.setBackgroundResource(R.drawable.other_bt);


        stickerButtonsLayout.setVisibility(4);
        recyclerView.setVisibility(4);


        opacitySeekBar.setVisibility(8);
        stickerSeekBar.setVisibility(8);
    }


}
