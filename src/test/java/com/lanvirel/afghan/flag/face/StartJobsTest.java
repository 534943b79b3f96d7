package com.lanvirel.afghan.flag.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.StartingScreenActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * The jobs of the splash and the start screen, run from their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Opaque ARGB colours for the two halves of the test pictures, so a pixel of a cropped result
     * shows which half it came from.
     */
    static final int RED = 0xffff0000, BLUE = 0xff0000ff;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity_Start_Afghanflag start() {
        // Opens the start screen fully set up, with its looper drained.
        return ScreensTest.open(Activity_Start_Afghanflag.class, ScreensTest.intent(Activity_Start_Afghanflag.class));
    }

    // The start screen's buttons have no ids: each is found by its word.
    static void tap(Activity activity, String word) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the word, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        // The last match in tree order is clicked. When nothing matches, get(-1) throws and the
        // test fails.
        views.get(views.size() - 1).performClick();
    }

    static Intent next(Activity activity) {
        // Takes the next plain start off the queue and gives null when none is left, so each call
        // consumes one start.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void resolvable(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // A made-up package and activity, so the package manager resolves a VIEW intent for
        // exactly this url.
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    // The last screen started for a result; forgets every start so far.
    static IntentForResult started(Activity activity) {
        IntentForResult last = shadowOf(activity).getNextStartedActivityForResult();
        // Clearing the record means a later started or next call sees only starts made after this
        // point.
        shadowOf(activity).clearNextStartedActivities();
        return last;
    }

    // Taps Start and answers the chooser with a picked file; returns the cropper's start.
    static IntentForResult pick(Activity_Start_Afghanflag start, File picture) {
        tap(start, "Start");
        // Delivers the picked file as the chooser's answer, using the request code of the chooser
        // intent.
        shadowOf(start).receiveResult(started(start).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The screen answers the picked file by starting the cropper for a result.
        return started(start);
    }

    @Test
    public void splashShowsItsPageAndAdsThenLeadsOnAfterItsTimer() throws Exception {
        // The timer's answer is posted to the main looper, which creating alone does not run.
        ActivityController<StartingScreenActivity> controller = Robolectric.buildActivity(StartingScreenActivity.class).create();
        StartingScreenActivity splash = controller.get();
        View button = splash.findViewById(R.id.dummyButton);
        // The button to go on stays hidden until the timer fires.
        assertEquals(View.GONE, button.getVisibility());
        controller.start().postCreate(null).resume().visible();
        assertEquals("file:///android_asset/animi.html",
                shadowOf((WebView) splash.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertTrue(((ViewGroup) splash.findViewById(R.id.bannerAd)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertNull(splash.interstitialAd);
        // Up to 60 rounds of 100 ms give the timer about six seconds of real time: the sleep lets
        // it fire, and idle runs what it posted.
        for (int i = 0; i < 60 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        // The loading layout is hidden once the button shows.
        assertEquals(View.GONE, splash.findViewById(R.id.rel).getVisibility());
        button.performClick();
        assertEquals(Activity_Start_Afghanflag.class.getName(), next(splash).getComponent().getClassName());
        // Moving on also finishes the splash, so back cannot return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDismissesItsShowingDialogWhenDestroyed() {
        ActivityController<StartingScreenActivity> controller = Robolectric.buildActivity(StartingScreenActivity.class).setup();
        controller.get().dialog.show();
        // Destroying the screen while its dialog shows must dismiss that dialog.
        controller.destroy();
        assertFalse(controller.get().dialog.isShowing());
    }

    /**
     * A 360×640dp screen at xhdpi.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startScreenSizesItsAdaptiveBannerOnce() {
        ActivityController<Activity_Start_Afghanflag> controller = Robolectric.buildActivity(Activity_Start_Afghanflag.class).setup();
        AdView banner = controller.get().adView;
        // The adaptive banner takes the full 360dp screen width.
        assertEquals(360, banner.getAdSize().getWidth());
        assertEquals(56, banner.getAdSize().getHeight());
        assertTrue(banner.getAdSize().anchoredAdaptive);
        // After recreation the container holds exactly one banner.
        controller.recreate();
        ViewGroup container = controller.get().findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannerHeightIsCappedAt90dpAnd15PercentOfTheScreen() {
        // Each case is {width, height, expected banner height} in dp. For 800×1280, 15% of 1280 is
        // 192, so the 90dp cap wins. For 640×360, 15% of 360 is 54, which is under the cap.
        int[][] cases = {{800, 1280, 90}, {640, 360, 54}};
        for (int[] c : cases) {
            // Set before start() so that the new screen gets this configuration.
            RuntimeEnvironment.setQualifiers("w" + c[0] + "dp-h" + c[1] + "dp");
            AdView banner = start().adView;
            assertEquals(c[0], banner.getAdSize().getWidth());
            assertEquals(c[2], banner.getAdSize().getHeight());
        }
    }

    @Test
    public void startPicksCropsTheCentredSquareAndOpensTheEditor() throws Exception {
        Activity_Start_Afghanflag start = start();
        tap(start, "Start");
        IntentForResult chooser = shadowOf(start).peekNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        // The chooser wraps an intent for any image type, held in EXTRA_INTENT.
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File picture = TestImages.png(new File(start.getCacheDir(), "face.png"), 60, 40, RED, BLUE);
        IntentForResult crop = pick(start, picture);
        // 203 is CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        assertEquals(203, crop.requestCode);
        Bundle bundle = crop.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        assertEquals(Uri.fromFile(picture), bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE));
        CropImageOptions settings = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        assertEquals(CropImageView.Guidelines.ON, settings.guidelines);
        assertTrue(settings.fixAspectRatio);
        assertEquals(Uri.fromFile(new File(start.getCacheDir(), "SampleCropImage")), settings.outputUri);

        CropImageActivity cropper = ScreensTest.open(CropImageActivity.class, crop.intent);
        cropper.cropButton.performClick();
        // The cropper's own result code and intent are handed back to the start screen, which then
        // opens the editor.
        shadowOf(start).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Intent editor = next(start);
        assertEquals(Activity_SetFlagOnFace.class.getName(), editor.getComponent().getClassName());
        assertEquals(settings.outputUri.toString(), editor.getStringExtra("imageUri"));
        Bitmap square = BitmapFactory.decodeFile(settings.outputUri.getPath());
        // The centred square of a 60×40 picture is 40×40, starting at x = (60 − 40) / 2 = 10.
        // Square pixel 19 is source x 29, which lies in the red half (x < 30). Square pixel 20 is
        // source x 30, which is blue.
        assertEquals(40, square.getWidth());
        assertEquals(40, square.getHeight());
        assertEquals(RED, square.getPixel(19, 20));
        assertEquals(BLUE, square.getPixel(20, 20));
    }

    @Test
    public void cancelledPickOrCropAndCropErrorStartNothing() throws Exception {
        Activity_Start_Afghanflag start = start();
        tap(start, "Start");
        // A cancelled pick comes back with no data, and nothing is started.
        shadowOf(start).receiveResult(started(start).intent, Activity.RESULT_CANCELED, null);
        assertNull(next(start));
        IntentForResult crop = pick(start, TestImages.png(new File(start.getCacheDir(), "a.png"), 8, 8, RED, RED));
        shadowOf(start).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertNull(next(start));
        // An unreadable picture: the cropper answers 204.
        crop = pick(start, new File(start.getCacheDir(), "missing.png"));
        CropImageActivity cropper = ScreensTest.open(CropImageActivity.class, crop.intent);
        assertEquals(204, shadowOf(cropper).getResultCode());
        // 204 is CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE. The start screen must not open
        // the editor for it.
        shadowOf(start).receiveResult(crop.intent, 204, shadowOf(cropper).getResultIntent());
        assertNull(next(start));
    }

    @Test
    public void myCreationsOpensTheCreationsScreen() {
        Activity_Start_Afghanflag start = start();
        tap(start, "My Creations");
        assertEquals(Activity_My_Creations_Afghanflag.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void rateUsOpensTheMarket() {
        Activity_Start_Afghanflag start = start();
        String market = "market://details?id=" + start.getPackageName();
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resolvable(market);
        tap(start, "Rate Us");
        Intent intent = next(start);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(market, intent.getDataString());
    }

    @Test
    public void rateUsWithoutAMarketOpensTheStorePage() {
        // Only the web page resolves here, so starting the market uri finds no activity, and the
        // screen's answer must be the web page.
        Activity_Start_Afghanflag start = start();
        String page = "https://play.google.com/store/apps/details?id=" + start.getPackageName();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resolvable(page);
        tap(start, "Rate Us");
        assertEquals(page, next(start).getDataString());
    }

    @Test
    public void privacyPolicyOpensItsLinkWhenOnline() {
        // Robolectric's default network is connected, so the link opens.
        Activity_Start_Afghanflag start = start();
        tap(start, "Privacy Policy");
        Intent intent = next(start);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(start.getString(R.string.privacy_policy_link), intent.getDataString());
    }

    @Test
    public void privacyPolicyWithoutANetworkOrConnectionOnlyToasts() {
        Activity_Start_Afghanflag start = start();
        ConnectivityManager manager = start.getSystemService(ConnectivityManager.class);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, false);
        // Each of the two cases is tried: no active network (null), then a disconnected wifi
        // network.
        for (NetworkInfo network : new NetworkInfo[]{null, down}) {
            shadowOf(manager).setActiveNetworkInfo(network);
            tap(start, "Privacy Policy");
            assertNull(next(start));
        }
        // One toast per tap, so two in all.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(start.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
    }

    /** The start screen, noting whether back closes the whole task. */
    public static class Start extends Activity_Start_Afghanflag {
        boolean task;

        @Override
        public void finishAffinity() {
            // Records that finishAffinity ran, then lets it finish the task as usual.
            task = true;
            super.finishAffinity();
        }
    }

    @Test
    public void backOnTheStartScreenFinishesTheTask() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.onBackPressed();
        assertTrue(start.task);
        assertTrue(start.isFinishing());
    }
}
