/*
 * Robolectric tests that build each screen of the app, plus the cropper's activity, from an
 * explicit intent, run it through its whole start-up with open, and then check what it shows.
 * intent aims an intent at a class inside the test application, open sets the screen up and drains
 * the main looper, and assertViews looks up each id in turn. Files that a screen reads, such as a
 * picture passed by uri or saved creations, are written first with TestImages.
 */
package com.lanvirel.afghan.flag.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Afghanflag_ShowSaveImage;
import com.lanvirel.afghan.flag.face.Activities.StartingScreenActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Each screen opens from an intent as the app starts it, with the views its code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in order, so the screen is
        // the same as a fully shown one.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains work posted to the main looper during start-up, such as the ad stubs' no-fill
        // callbacks, so the checks see the state after those callbacks have run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static void assertViews(Activity activity, int... ids) {
        for (int id : ids) {
            // The failure message is the id's resource name, so a failing run names the missing
            // view rather than only giving a number.
            assertNotNull(activity.getResources().getResourceName(id), activity.findViewById(id));
        }
    }

    @Test
    public void splashInflatesItsLayout() {
        StartingScreenActivity splash = open(StartingScreenActivity.class, intent(StartingScreenActivity.class));
        assertViews(splash, R.id.bannerAd, R.id.dummyButton, R.id.rel, R.id.splashloading, R.id.webView1);
        assertTrue(splash.getString(R.string.privacy_policy_link).startsWith("https://"));
    }

    @Test
    public void startScreenHoldsItsBanner() {
        Activity_Start_Afghanflag start = open(Activity_Start_Afghanflag.class, intent(Activity_Start_Afghanflag.class));
        // The banner is expected as the container's first child, added from code rather than from
        // the layout.
        assertTrue(((FrameLayout) start.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void editorShowsThePictureOfItsUri() throws Exception {
        // A 60×40 picture, red on the left half and blue on the right, written to the cache and
        // passed as the string extra "imageUri".
        File picture = TestImages.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png"), 60, 40, 0xffff0000, 0xff0000ff);
        Activity_SetFlagOnFace editor = open(Activity_SetFlagOnFace.class,
                intent(Activity_SetFlagOnFace.class).putExtra("imageUri", Uri.fromFile(picture).toString()));
        assertViews(editor, R.id.layoutMain, R.id.imgFlag, R.id.layoutStickerView, R.id.btStickers, R.id.btFlags,
                R.id.btGallery, R.id.btSave, R.id.layoutStickerButtons, R.id.recyclerView, R.id.seekBar,
                R.id.seekBarSticker, R.id.banner);
        // A drawable in imgMain shows that the editor decoded the picture named by its uri.
        assertNotNull(((ImageView) editor.findViewById(R.id.imgMain)).getDrawable());
    }

    @Test
    public void creationsWithoutFilesPromptToCreate() {
        Activity_My_Creations_Afghanflag creations = open(Activity_My_Creations_Afghanflag.class, intent(Activity_My_Creations_Afghanflag.class));
        // With no saved files, the ll_create prompt stays visible.
        assertEquals(View.VISIBLE, creations.findViewById(R.id.ll_create).getVisibility());
        assertViews(creations, R.id.native_ad_container);
    }

    @Test
    public void creationsAndViewerListTheSavedFiles() throws Exception {
        // Two creations, modified at 1,000,000 ms and 2,000,000 ms, so IMG_2 is the newer one.
        TestImages.creation("IMG_1.png", 1_000_000L, 0xff00ff00);
        TestImages.creation("IMG_2.png", 2_000_000L, 0xffff00ff);
        Activity_My_Creations_Afghanflag creations = open(Activity_My_Creations_Afghanflag.class, intent(Activity_My_Creations_Afghanflag.class));
        assertEquals(2, ((RecyclerView) creations.findViewById(R.id.rvGallery)).getAdapter().getItemCount());
        // Once files exist, the create prompt is hidden.
        assertEquals(View.GONE, creations.findViewById(R.id.ll_create).getVisibility());
        Afghanflag_ShowSaveImage viewer = open(Afghanflag_ShowSaveImage.class,
                intent(Afghanflag_ShowSaveImage.class).putExtra("image_position", 1));
        assertViews(viewer, R.id.vPager, R.id.iv_share, R.id.iv_set_wall_paper, R.id.iv_delete, R.id.iv_full_screen);
        // Position 1 must give IMG_1: with IMG_2 the newer file, this holds when the viewer lists
        // the files newest first.
        assertTrue(viewer.imagePath.endsWith("IMG_1.png"));
    }

    @Test
    public void photoChoosersOpen() {
        // Both chooser screens share one layout's ids, so a single loop checks both.
        for (Class<? extends Activity> screen : new Class[]{ChooseYourPhotoActivity.class, ChooseFemalePhotoActivity.class}) {
            assertViews(open(screen, intent(screen)), R.id.ivSelectedPhoto, R.id.btnGoToFrames, R.id.adView);
        }
    }

    @Test
    public void cropperShowsTheImageWithItsButton() throws Exception {
        File picture = TestImages.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png"), 30, 20, 0xff000000, 0xffffffff);
        // Builds the same bundle that CropImage.ActivityBuilder.start builds, so the cropper opens
        // as it would from the app.
        Bundle bundle = new Bundle();
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, Uri.fromFile(picture));
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, new CropImageOptions());
        CropImageActivity cropper = open(CropImageActivity.class,
                intent(CropImageActivity.class).putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle));
        assertEquals("Crop", cropper.cropButton.getText().toString());
        assertNotNull(cropper.imageView.getDrawable());
    }
}
