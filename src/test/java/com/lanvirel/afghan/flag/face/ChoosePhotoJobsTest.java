/*
 * Each test runs over both photo screens in SCREENS, opening them by explicit intent and then
 * driving the preview tap, the dialog rows, the permission answers and the activity results by
 * hand. Helpers share Robolectric's app-wide state. open grants permissions and drains the started
 * intents left from earlier, started pops the latest for-result start, and shoot acts as the
 * camera app. crop runs CropImageActivity and feeds its answer back, and preview pumps the looper
 * until Picasso has set an image. The two @Before steps clear FileProvider's cached roots and
 * register a camera activity.
 */
package com.lanvirel.afghan.flag.face;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/**
 * Jobs of the photo-choosing screens of the other version, each started by an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoJobsTest {
    /**
     * Both screens share layout ids, request codes and flow, so every test loops over both.
     * nothingChosenLeavesNoPhoto indexes this array to pair each screen with its own toast.
     */
    private static final Class<?>[] SCREENS = {ChooseYourPhotoActivity.class, ChooseFemalePhotoActivity.class};
    /**
     * The order matters: assertArrayEquals compares the requested permissions with this array, and
     * the grant and deny arrays follow the same order.
     */
    private static final String[] RW = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    @Before
    public void forgetProviderRoots() {
        // FileProvider keeps the roots it read in a static map, but each test has new app folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Before
    public void installCamera() throws Exception {
        // Needs the default category, because implicit activity starts only match filters that
        // carry it; without this, the query in shoot finds nothing.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity is registered before its filter, since adding a filter for an unknown
        // component throws.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen, boolean granted) {
        // With false nothing is granted here, so the screen sees only what the application already
        // holds in that test.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RW);
        }
        // The cast to Class<Activity> is unchecked, hence the suppression.
        Activity activity = ScreensTest.open((Class<Activity>) screen, ScreensTest.intent(screen));
        // Started intents are kept app-wide: forget those of the screen before.
        while (started(activity) != null || shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity;
    }

    /** Taps the preview, then the dialog's row (0: none). */
    private static Dialog tap(Activity screen, int row) {
        screen.findViewById(R.id.ivSelectedPhoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 0 clicks nothing and leaves the dialog open for inspection.
        if (row != 0) {
            dialog.findViewById(row).performClick();
        }
        return dialog;
    }

    /** The latest activity started for a result. */
    private static IntentForResult started(Activity screen) {
        // Each call consumes the most recent start, so a second call gives the one before it, or
        // null when none is left.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static String path(Activity screen) {
        // The screen's private path of the chosen image; it stays null until something is chosen.
        return ReflectionHelpers.getField(screen, "mPath");
    }

    private static File png(String name) throws Exception {
        // A 60×40 two-colour PNG in the cache folder; galleryPickIsCroppedAndShown checks the
        // width of 60.
        return TestImages.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 60, 40, 0xffff0000, 0xff0000ff);
    }

    /** As the installed camera app, whose filter must match the capture intent: writes a picture where it says, and answers. */
    private static Uri shoot(Activity screen, IntentForResult capture) throws Exception {
        // Proves the filter from installCamera matches the screen's capture intent, so a camera
        // app would receive it.
        assertFalse(screen.getPackageManager().queryIntentActivities(capture.intent, 0).isEmpty());
        // The screen names where the photo must go; writing through the content resolver resolves
        // that URI through the app's FileProvider.
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream stream = screen.getContentResolver().openOutputStream(out)) {
            Files.copy(png("shot.png").toPath(), stream);
        }
        // The result data is null, so the screen must rely on the photo file it chose before
        // starting the camera.
        shadowOf(screen).receiveResult(capture.intent, RESULT_OK, null);
        return out;
    }

    /** Runs the cropper stand-in on the started intent, crops if it could read the image, and answers. */
    private static CropImage.ActivityResult crop(Activity screen, IntentForResult crop) {
        // The screens start the cropper with request code 203; any other code fails here.
        assertEquals(203, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // A null button means the cropper could not read the image; no crop is made, and whatever
        // result it already set is passed back.
        if (cropper.cropButton != null) {
            cropper.cropButton.performClick();
        }
        Intent result = shadowOf(cropper).getResultIntent();
        // The cropper's own result code and intent go back to the screen, as they would when the
        // cropper finishes.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), result);
        return CropImage.getActivityResult(result);
    }

    /** Picasso loads off the main thread: runs the main looper until the preview has a picture. */
    private static Drawable preview(Activity screen) {
        ImageView view = screen.findViewById(R.id.ivSelectedPhoto);
        // The deadline is 10 s in nanoseconds, and each pass advances the looper clock by 10 ms.
        // The loop ends on the first drawable or at the deadline, and returns null on timeout.
        for (long end = System.nanoTime() + 10_000_000_000L; view.getDrawable() == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return view.getDrawable();
    }

    @Test
    public void previewTapOpensTheChooseDialog() {
        for (Class<?> screen : SCREENS) {
            // Permission is asked only when a row is tapped, so the dialog opens even without it.
            Dialog dialog = tap(open(screen, false), 0);
            assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
            assertEquals(R.style.AlertDialogStyle, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
            assertNotNull(dialog.findViewById(R.id.llGallery));
            assertNotNull(dialog.findViewById(R.id.llCamera));
        }
    }

    /** The preview's height once the screen is laid out. */
    private static int height(Activity screen) {
        // Idling runs the pending layout pass, so the height has been measured.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.ivSelectedPhoto).getHeight();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void galleryPickIsCroppedAndShown() throws Exception {
        for (Class<?> c : SCREENS) {
            Activity screen = open(c, true);
            assertTrue(height(screen) > 0);
            // Before any choice, the preview shows the select_photo placeholder.
            assertEquals(R.drawable.select_photo, shadowOf(preview(screen)).getCreatedFromResId());
            // The ad view takes no height while it has no ad.
            assertEquals(0, screen.findViewById(R.id.adView).getHeight());
            // Choosing a row dismisses the dialog.
            assertFalse(tap(screen, R.id.llGallery).isShowing());
            IntentForResult pick = started(screen);
            Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // Action and request code are joined so one assert checks both; the gallery pick goes
            // through a chooser that wraps ACTION_PICK for images.
            assertEquals(Intent.ACTION_CHOOSER + " 9", pick.intent.getAction() + " " + pick.requestCode);
            assertEquals(Intent.ACTION_PICK + " image/*", inner.getAction() + " " + inner.getType());
            File picked = png("picked.png");
            // A file: URI result; the next assert shows the screen stores that file's own path.
            shadowOf(screen).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertEquals(picked.getPath(), path(screen));
            Drawable shown = preview(screen);
            // A width of 60 shows that the uncropped pick is displayed before cropping.
            assertEquals(60, ((BitmapDrawable) shown).getBitmap().getWidth());
            // The pick's result started the cropper, so this start is the crop; afterwards the
            // path names the cropped file.
            assertEquals(crop(screen, started(screen)).getUri().getPath(), path(screen));
            // The cropped image replaces the drawable that was shown before.
            assertNotSame(shown, preview(screen));
            assertTrue(height(screen) > 0);
        }
    }

    @Test
    public void cameraPhotoBecomesThePath() throws Exception {
        for (Class<?> c : SCREENS) {
            Activity screen = open(c, true);
            assertFalse(tap(screen, R.id.llCamera).isShowing());
            IntentForResult capture = started(screen);
            // The capture uses request code 10.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " 10", capture.intent.getAction() + " " + capture.requestCode);
            // Only the capture was started; the cropper waits for the camera's answer.
            assertNull(started(screen));
            File photo = ReflectionHelpers.getField(screen, "photo");
            // The photo file is named but not created until the camera writes it.
            assertFalse(photo.exists());
            assertEquals("camera", photo.getParentFile().getName());
            // The camera receives a URI under the app's FileProvider authority, not a file: URI.
            assertEquals("com.lanvirel.afghan.flag.face.provider", shoot(screen, capture).getAuthority());
            // The path becomes the photo file once the camera has answered.
            assertEquals(photo.getPath(), path(screen));
            assertNotNull(preview(screen));
            // The cropper starts once the camera has answered: it crops the photo.
            assertEquals(crop(screen, started(screen)).getUri().getPath(), path(screen));
        }
    }

    @Test
    public void continueOpensTheEditorWithThePhoto() throws Exception {
        for (Class<?> c : SCREENS) {
            Activity screen = open(c, true);
            tap(screen, R.id.llGallery);
            File picked = png("face.png");
            // Only the pick is answered; the crop it starts never gets a result.
            shadowOf(screen).receiveResult(started(screen).intent, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            screen.findViewById(R.id.btnGoToFrames).performClick();
            Intent editor = shadowOf(screen).getNextStartedActivity();
            // Since the crop never answered, the editor gets the picked URI as a string extra.
            assertEquals(Uri.fromFile(picked).toString(), editor.getStringExtra("imageUri"));
            // Opening the editor with exactly that intent must load the photo into imgMain.
            ImageView main = ScreensTest.open(Activity_SetFlagOnFace.class, editor).findViewById(R.id.imgMain);
            assertNotNull(main.getDrawable());
            // Continuing closes the choosing screen.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void backOpensTheStartScreen() {
        for (Class<?> c : SCREENS) {
            Activity screen = open(c, false);
            screen.onBackPressed();
            // Back explicitly starts the start screen.
            assertEquals(new Intent(screen, Activity_Start_Afghanflag.class).getComponent(),
                    shadowOf(screen).getNextStartedActivity().getComponent());
        }
    }

    @Test
    public void withoutPermissionTheRowsAskAndGoOnOnlyWhenGranted() throws Exception {
        int[] granted = {PERMISSION_GRANTED, PERMISSION_GRANTED};
        for (Class<?> c : SCREENS) {
            Activity screen = open(c, false);
            // Without permission the row closes the dialog and only requests RW with code 1.
            assertFalse(tap(screen, R.id.llGallery).isShowing());
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            assertEquals(1, asked.requestCode);
            assertArrayEquals(RW, asked.requestedPermissions);
            screen.onRequestPermissionsResult(1, RW, granted);
            // Once granted, the latest start is the gallery chooser, code 9.
            assertEquals(9, started(screen).requestCode);
            screen = open(c, false);
            tap(screen, R.id.llCamera);
            screen.onRequestPermissionsResult(1, RW, granted);
            // Starts are popped latest first: the capture comes out before the earlier permission
            // request, which is itself a for-result start with code 1.
            IntentForResult capture = started(screen);
            assertEquals(1, started(screen).requestCode);
            // The camera's URI names the same file as the stored path.
            assertEquals(shoot(screen, capture).getLastPathSegment(), new File(path(screen)).getName());
            // Two refusals: the first permission denied, and empty arrays, which Android passes
            // when the request is cancelled.
            for (int[] denied : new int[][]{{PERMISSION_DENIED, PERMISSION_GRANTED}, {}}) {
                // Reset so that the latest toast comes from this pass.
                ShadowToast.reset();
                screen = open(c, false);
                tap(screen, R.id.llGallery);
                screen.onRequestPermissionsResult(1, RW, denied);
                assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
                // After a refusal, only the permission request remains; no gallery pick was
                // started.
                assertEquals(1, started(screen).requestCode);
            }
        }
    }

    @Test
    public void nothingChosenLeavesNoPhoto() throws Exception {
        // One message per screen, in SCREENS order.
        String[] toasts = {"Select photo", "Please select photo"};
        for (int i = 0; i < 2; i++) {
            Activity screen = open(SCREENS[i], true);
            screen.findViewById(R.id.btnGoToFrames).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Without a photo, continuing starts no editor.
            assertNull(shadowOf(screen).getNextStartedActivity());
            tap(screen, R.id.llGallery);
            // A successful result without data counts as nothing picked.
            shadowOf(screen).receiveResult(started(screen).intent, RESULT_OK, null);
            assertEquals("No Picture Selected", ShadowToast.getTextOfLatestToast());
            tap(screen, R.id.llCamera);
            // A cancelled capture starts no cropper and leaves the path null.
            shadowOf(screen).receiveResult(started(screen).intent, Activity.RESULT_CANCELED, null);
            assertNull(started(screen));
            assertNull(path(screen));
        }
    }
}
