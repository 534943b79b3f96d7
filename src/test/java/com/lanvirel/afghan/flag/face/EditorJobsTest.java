/*
 * Tests the face editor, Activity_SetFlagOnFace, on a 360 by 640 dp screen, starting it as the
 * start screen does with a file Uri of a small picture made from RED and BLUE. The editor keeps
 * its current sticker and its added stickers in static fields, so they are cleared around every
 * test. The helpers click views and idle the main looper, read which drawable resource a
 * background came from, tap list items once they are laid out, and send raw touch events. Saving
 * runs its AsyncTask work on a PausedExecutorService, so a test sees the progress dialog first and
 * then lets the work run with runAll.
 */
package com.lanvirel.afghan.flag.face;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import adapters.FlagAdapter;
import adhelper.AdHelper;
import app.imageview.CompatHelper;
import app.imageview.StickerView;

/** The face editor's jobs, run from the screen as the start screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    /**
     * Opaque ARGB colours: alpha ff with only red or only blue at full value.
     */
    static final int RED = 0xffff0000, BLUE = 0xff0000ff;
    Activity_SetFlagOnFace a;

    /**
     * The static sticker fields outlive any one activity, so clearing them both before and after
     * keeps one test's stickers out of the next.
     */
    @Before
    @After
    public void reset() {
        Activity_SetFlagOnFace.stickerView = null;
        Activity_SetFlagOnFace.pendingStickers.clear();
    }

    static File picture(String name, int w, int h) throws Exception {
        // The picture goes in the app's cache folder, apart from the image folder where saved
        // creations are listed.
        return TestImages.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), w, h, RED, BLUE);
    }

    void open() throws Exception {
        // The picture is passed as the string form of a file Uri under "imageUri"; setup() then
        // takes the activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_SetFlagOnFace.class)
                .putExtra("imageUri", Uri.fromFile(picture("face.png", 60, 40)).toString());
        a = Robolectric.buildActivity(Activity_SetFlagOnFace.class, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static int res(View v) {
        // The id of the resource the background was loaded from, which tells a pressed button
        // image from its normal one.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static Bitmap bitmap(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Taps item k of the editor's list, laid out as shown. */
    void tapItem(int k) {
        // Idling lets the list bind and lay out its holders; findViewHolderForAdapterPosition
        // gives null for an item with no laid-out view.
        idle();
        a.recyclerView.findViewHolderForAdapterPosition(k).itemView.performClick();
    }

    static boolean touch(View v, int action, float x, float y) {
        // A single-pointer event with down time 0 and no meta state; the result is whether the
        // view consumed it.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        return v.dispatchTouchEvent(e);
    }

    @Test
    public void opensWithThePictureAndDropsTheUnfilledAds() throws Exception {
        open();
        assertEquals(RED, bitmap(a.mainImage).getPixel(0, 0));
        // setup() idles the looper, so the interstitial's "no fill" has already come back.
        assertTrue(ShadowDialog.getShownDialogs().contains(AdHelper.loadingDialog));
        assertTrue(shadowOf(AdHelper.loadingDialog).hasBeenDismissed());
        assertEquals(View.GONE, a.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void flagsButtonListsFlagsSetsOneAndItsOpacity() throws Exception {
        open();
        click(R.id.btFlags);
        FlagAdapter flags = (FlagAdapter) a.recyclerView.getAdapter();
        // Mode 0 lists the 16 flags; tapping item 3 puts bg3 on the flag image, and seek progress
        // 25 sets its alpha to 0.25.
        assertEquals(0, flags.mode);
        assertEquals(16, flags.getItemCount());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(R.drawable.flag_press, res(a.flagsButton));
        tapItem(3);
        assertEquals(R.drawable.bg3, shadowOf(a.flagImage.getDrawable()).getCreatedFromResId());
        a.opacitySeekBar.setProgress(25);
        assertEquals(0.25f, a.flagImage.getAlpha(), 0.001f);
        // A second press closes the list (INVISIBLE, so it keeps its place) and hides the opacity
        // bar (GONE).
        click(R.id.btFlags);
        assertEquals(View.INVISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.opacitySeekBar.getVisibility());
        assertEquals(R.drawable.flag, res(a.flagsButton));
    }

    @Test
    public void stickerCategoriesAddStickersWithTheirOpacity() throws Exception {
        open();
        click(R.id.btStickers);
        assertEquals(View.VISIBLE, a.stickerButtonsLayout.getVisibility());
        assertEquals(R.drawable.sticker_press, res(a.stickersButton));
        click(R.id.btStickers);
        assertEquals(View.INVISIBLE, a.stickerButtonsLayout.getVisibility());
        int[] ids = {R.id.btStkHearts, R.id.btStkStars, R.id.btStkCircles, R.id.btStkFlowers, R.id.btStkOthers};
        int[] pressed = {R.drawable.heart_press_bt, R.drawable.star_press_bt, R.drawable.circle_press_bt,
                R.drawable.flower_press_bt, R.drawable.other_press_bt};
        // The item count of each sticker category, in the same order as ids; every category opens
        // the list in mode 1 with its own button shown pressed.
        int[] counts = {8, 8, 4, 5, 13};
        for (int i = 0; i < 5; i++) {
            click(ids[i]);
            FlagAdapter list = (FlagAdapter) a.recyclerView.getAdapter();
            assertEquals(1, list.mode);
            assertEquals(counts[i], list.getItemCount());
            assertEquals(pressed[i], res(a.findViewById(ids[i])));
            assertEquals(R.drawable.sticker_press, res(a.stickersButton));
            assertEquals(View.VISIBLE, a.stickerButtonsLayout.getVisibility());
        }
        // Items come from the last category opened; each tap adds a new StickerView to the layout
        // and to pendingStickers and makes it the current one.
        tapItem(0);
        StickerView first = Activity_SetFlagOnFace.stickerView;
        tapItem(1);
        StickerView second = Activity_SetFlagOnFace.stickerView;
        assertEquals(2, a.stickerViewLayout.getChildCount());
        assertEquals(java.util.Arrays.asList(first, second), Activity_SetFlagOnFace.pendingStickers);
        // Only the newest sticker is in edit; the sticker seek bar changes the alpha of that one
        // alone, 40 giving 0.4.
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);
        assertEquals(View.VISIBLE, a.stickerSeekBar.getVisibility());
        a.stickerSeekBar.setProgress(40);
        assertEquals(0.4f, second.getAlpha(), 0.001f);
        assertEquals(1f, first.getAlpha(), 0f);
    }

    /** Adds a heart sticker, laid out and drawn once so its handles have their places. */
    StickerView sticker() throws Exception {
        open();
        click(R.id.btStkHearts);
        tapItem(0);
        StickerView s = Activity_SetFlagOnFace.stickerView;
        // Idling lays the new sticker out, so the draw below has a real size.
        idle();
        draw(s);
        return s;
    }

    /** Draws the sticker once, which places its handles. */
    static void draw(View s) {
        // The bitmap matches the view's size, so the view must be laid out first;
        // Bitmap.createBitmap rejects a zero width or height.
        s.draw(new Canvas(Bitmap.createBitmap(s.getWidth(), s.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void stickerMovesFlipsAndIsCut() throws Exception {
        StickerView s = sticker();
        float[] m = new float[9];
        s.matrix.getValues(m);
        // m[2] and m[5] are the matrix's x and y translation; the touch lands 48 px inside the
        // sticker's top-left corner.
        float x = m[2] + 48, y = m[5] + 48;
        assertTrue(touch(s, MotionEvent.ACTION_DOWN, x, y));
        assertTrue(touch(s, MotionEvent.ACTION_MOVE, x + 10, y + 5));
        touch(s, MotionEvent.ACTION_UP, x + 10, y + 5);
        float[] moved = new float[9];
        s.matrix.getValues(moved);
        // A move of (10, 5) shifts the translation by exactly that much.
        assertEquals(m[2] + 10, moved[2], 0.01f);
        assertEquals(m[5] + 5, moved[5], 0.01f);
        // A touch at (5, 5) misses the sticker, and it is not consumed.
        assertFalse(touch(s, MotionEvent.ACTION_DOWN, 5, 5));
        // Drawn again because the move shifted the handles, so flipRect and cutRect are read at
        // their new places.
        draw(s);
        assertTrue(touch(s, MotionEvent.ACTION_DOWN, s.flipRect.centerX(), s.flipRect.centerY()));
        s.matrix.getValues(m);
        // The flip leaves -1 as the matrix's x scale; the cut removes the view from the layout and
        // from pendingStickers.
        assertEquals(-1f, m[0], 0.001f);
        assertTrue(touch(s, MotionEvent.ACTION_DOWN, s.cutRect.centerX(), s.cutRect.centerY()));
        assertEquals(0, a.stickerViewLayout.getChildCount());
        assertTrue(Activity_SetFlagOnFace.pendingStickers.isEmpty());
    }

    @Test
    public void tapOnThePictureLeavesEditing() throws Exception {
        StickerView s = sticker();
        click(R.id.btStkStars);
        // A tap on the picture ends sticker editing and closes the list, the category buttons and
        // the seek bar, putting the sticker and star buttons back to their normal images.
        touch(a.mainLayout, MotionEvent.ACTION_DOWN, 5, 5);
        assertFalse(s.inEdit);
        assertEquals(View.INVISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, a.stickerButtonsLayout.getVisibility());
        assertEquals(View.GONE, a.stickerSeekBar.getVisibility());
        assertEquals(R.drawable.sticker, res(a.stickersButton));
        assertEquals(R.drawable.star_bt, res(a.starsButton));
    }

    @Test
    public void tapOnThePictureWithoutStickersClosesTheFlags() throws Exception {
        open();
        click(R.id.btFlags);
        // With no sticker present, the same tap closes the flag opacity bar and clears the editing
        // flag.
        touch(a.mainLayout, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.GONE, a.opacitySeekBar.getVisibility());
        assertEquals(R.drawable.flag, res(a.flagsButton));
        assertFalse(a.editing);
    }

    @Test
    public void galleryPickIsCroppedSquareIntoThePicture() throws Exception {
        open();
        click(R.id.btGallery);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("new.png", 30, 50))));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.cropButton.performClick();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Cropping the 30 by 50 pick gives a 30 by 30 square, its side the shorter of the two.
        assertEquals(30, bitmap(a.mainImage).getWidth());
        assertEquals(30, bitmap(a.mainImage).getHeight());
    }

    @Test
    public void cancelledOrEmptyPickAndFailedCropChangeNothing() throws Exception {
        open();
        Bitmap before = bitmap(a.mainImage);
        click(R.id.btGallery);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // A cancelled result, and an OK result with no data, both start nothing.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // A missing file still goes to the cropper, which ends with result code 204; handing that
        // back must leave the very same Bitmap in place.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no.png"))));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(204, shadowOf(cropper).getResultCode());
        shadowOf(a).receiveResult(crop, 204, shadowOf(cropper).getResultIntent());
        assertSame(before, bitmap(a.mainImage));
    }

    /** Taps Save; the task's work waits in the returned executor. */
    PausedExecutorService save() {
        PausedExecutorService work = new PausedExecutorService();
        // AsyncTask background work now waits in this executor until the test calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(work);
        click(R.id.btSave);
        return work;
    }

    @Test
    public void saveWritesTheDrawnPictureAndOffersTheCreations() throws Exception {
        StickerView sticker = sticker();
        click(R.id.btFlags);
        tapItem(3);
        PausedExecutorService work = save();
        // The progress dialog shows from the tap until the background work has run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        work.runAll();
        idle();
        assertFalse(progress.isShowing());
        File[] saved = new File(CompatHelper.getImageDirectory()).listFiles();
        assertEquals(1, saved.length);
        // One file named IMG_ followed by digits and .png, which is also passed to the media
        // scanner.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is as wide as mainLayout, and its sampled pixels must match the bg3
        // flag and the heart sticker bitmap.
        assertEquals(a.mainLayout.getWidth(), png.getWidth());
        int flag = BitmapFactory.decodeResource(a.getResources(), R.drawable.bg3).getPixel(32, 32);
        assertEquals(flag, png.getPixel(20, 20));
        int heart = sticker.stickerBitmap.getPixel(10, 10);
        assertEquals(heart, png.getPixel(png.getWidth() / 2 - 38, png.getWidth() / 2 - 38));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Image Saved Successfully!", shadowOf(done).getTitle().toString());
        // Yes on the saved dialog closes it and opens the creations grid.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(done.isShowing());
        assertEquals(Activity_My_Creations_Afghanflag.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedDialogNoOnlyCloses() throws Exception {
        open();
        save().runAll();
        idle();
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // No only closes the dialog; nothing is started.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(done.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void failedSaveIsNotReportedAsSaved() throws Exception {
        open();
        // A file in the image folder's place: the picture can't be written.
        File folder = new File(CompatHelper.getImageDirectory());
        // delete() succeeds because nothing has been saved yet, and a plain file in the folder's
        // place makes the write fail.
        assertTrue(folder.delete() && folder.createNewFile());
        save().runAll();
        idle();
        assertEquals("Image Not Saved!", ShadowToast.getTextOfLatestToast());
        // A failed save shows the "Image Not Saved!" toast, closes the progress dialog, and passes
        // nothing to the media scanner.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
