/*
 * Tests, under Robolectric with native graphics, the creations grid and the full-screen viewer
 * against real PNG files in the folder that CompatHelper.getImageDirectory() returns. The helpers
 * write solid squares whose widths tell them apart, open either screen through ScreensTest, and
 * lay the grid's list out at a fixed size so it has item views to click and count. Confirmations
 * are driven the same way each time: click a screen button or menu item, click a button on the
 * newest AlertDialog, then idle the main looper. Each test then checks the files on disk, the
 * adapter lists, the child counts, the width of the bitmap on the resumed pager page, and what was
 * started or toasted.
 */
package com.lanvirel.afghan.flag.face;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Activity_Start_Afghanflag;
import com.lanvirel.afghan.flag.face.Activities.Afghanflag_ShowSaveImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.imageview.CompatHelper;

/**
 * The jobs of the creations grid and the image viewer, on real files in the app's image folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsJobsTest {
    /** Three creations, sizes 30, 40, 50, returned newest first: 40, 50, 30. */
    static File[] three() throws Exception {
        // The times give b 3,000,000 ms, c 2,000,000 ms and a 1,000,000 ms, so b is newest and a
        // oldest; tests treat files[0..2] as the expected on-screen order.
        File a = img("a.png", 1_000_000L, 30), b = img("b.png", 3_000_000L, 40), c = img("c.png", 2_000_000L, 50);
        return new File[]{b, c, a};
    }

    static File img(String name, long time, int size) throws Exception {
        // Both colour arguments are the same, so each image is solid, and width equals height
        // equals size, so a shown bitmap's width names its file.
        File f = TestImages.png(new File(CompatHelper.getImageDirectory(), name), size, size, 0xff0000ff, 0xff0000ff);
        // Set after the write, since writing the file stamps it with the current time.
        f.setLastModified(time);
        return f;
    }

    static Activity_My_Creations_Afghanflag grid() {
        Activity_My_Creations_Afghanflag grid = ScreensTest.open(Activity_My_Creations_Afghanflag.class,
                ScreensTest.intent(Activity_My_Creations_Afghanflag.class));
        // Lays the list out once before returning, so its item views exist before a test clicks or
        // counts them.
        rv(grid);
        return grid;
    }

    static RecyclerView rv(Activity_My_Creations_Afghanflag grid) {
        RecyclerView rv = grid.findViewById(R.id.rvGallery);
        // A fixed 600 by 900 exact size; tests call this again after the data changes so the
        // children match the new adapter contents.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 900);
        return rv;
    }

    static Afghanflag_ShowSaveImage viewer(int position) {
        // The start page goes in the "image_position" extra; pagerFollowsThePageShown checks that
        // viewer(1) opens on item 1.
        return ScreensTest.open(Afghanflag_ShowSaveImage.class,
                ScreensTest.intent(Afghanflag_ShowSaveImage.class).putExtra("image_position", position));
    }

    /** Width of the bitmap on the page shown (the only resumed page). */
    static int shown(Afghanflag_ShowSaveImage viewer) {
        // Runs pending main-thread work first so a page change has finished before the fragments
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return ((BitmapDrawable) ((ImageView) f.getView().findViewById(R.id.iv_full_screen)).getDrawable()).getBitmap().getWidth();
            }
        }
        // -1 when no page is resumed, a value no real image width can match.
        return -1;
    }

    static void confirm(Afghanflag_ShowSaveImage viewer, int button, int which) {
        // The clicked button must show an AlertDialog, because the next step takes the newest one;
        // the idle afterwards runs whatever the chosen answer posted.
        viewer.findViewById(button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(Activity_My_Creations_Afghanflag grid, Menu menu, int which) {
        // Done is chosen through the activity's own handler rather than a tap; the menu only
        // supplies the item.
        grid.onOptionsItemSelected(menu.findItem(R.id.action_done));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Menu menu(Activity_My_Creations_Afghanflag grid) {
        // The PopupMenu only supplies an empty Menu; calling onCreateOptionsMenu again gives a
        // fresh menu that reflects the grid's current mode.
        Menu menu = new PopupMenu(grid, grid.findViewById(R.id.rvGallery)).getMenu();
        grid.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void gridListsNewestFirstWithSpacing() throws Exception {
        File[] files = three();
        Activity_My_Creations_Afghanflag grid = grid();
        RecyclerView rv = grid.findViewById(R.id.rvGallery);
        assertEquals(Arrays.asList(files), grid.adapter.files);
        assertEquals(3, rv.getChildCount());
        Rect offsets = new Rect();
        // The middle child is measured, so the spacing found is the one between items rather than
        // at an edge.
        rv.getLayoutManager().calculateItemDecorationsForChild(rv.getChildAt(1), offsets);
        int half = grid.getResources().getDimensionPixelSize(R.dimen.item_ofset_bg) / 2;
        // Each of the four sides gets half of item_ofset_bg.
        assertEquals(new Rect(half, half, half, half), offsets);
        assertEquals(View.GONE, grid.findViewById(R.id.ll_create).getVisibility());
    }

    @Test
    public void emptyGridPromptOpensStartScreen() throws Exception {
        Activity_My_Creations_Afghanflag grid = grid();
        View create = grid.findViewById(R.id.ll_create);
        assertEquals(View.VISIBLE, create.getVisibility());
        create.performClick();
        assertEquals(Activity_Start_Afghanflag.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        // A folder that can't be listed, here a file in its place, opens empty too.
        File folder = new File(CompatHelper.getImageDirectory());
        // delete() succeeds here because no creations were written, and a plain file then takes
        // the folder's place.
        assertTrue(folder.delete() && folder.createNewFile());
        assertEquals(View.VISIBLE, grid().findViewById(R.id.ll_create).getVisibility());
    }

    @Test
    public void thumbnailOpensViewerOnThatFile() throws Exception {
        File[] files = three();
        Activity_My_Creations_Afghanflag grid = grid();
        // Child 1 is files[1], the width-50 image, so the viewer must show 50 and that file's
        // path.
        rv(grid).getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Afghanflag_ShowSaveImage viewer = ScreensTest.open(Afghanflag_ShowSaveImage.class, started.intent);
        assertEquals(files[1].getAbsolutePath(), viewer.imagePath);
        assertEquals(50, shown(viewer));
    }

    @Test
    public void deleteModeSelectsThenYesDeletes() throws Exception {
        File[] files = three();
        Activity_My_Creations_Afghanflag grid = grid();
        grid.onOptionsItemSelected(menu(grid).findItem(R.id.action_delete));
        assertTrue(grid.adapter.deleteMode);
        Menu menu = menu(grid);
        assertTrue(menu.findItem(R.id.action_done).isVisible());
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        // In delete mode a click toggles selection: child 0 is selected and then deselected, so
        // only files[2] stays selected, and no viewer is started.
        rv(grid).getChildAt(0).performClick();
        rv(grid).getChildAt(2).performClick();
        rv(grid).getChildAt(0).performClick();
        assertEquals(Arrays.asList(files[2]), grid.adapter.selectedFiles);
        assertNull(shadowOf(grid).getNextStartedActivityForResult());
        // Yes deletes only the selected file, reloads the list to the two left, and leaves delete
        // mode, so the delete item shows again.
        answer(grid, menu, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[2].exists());
        assertTrue(files[0].exists() && files[1].exists());
        assertEquals(Arrays.asList(files[0], files[1]), grid.adapter.files);
        assertEquals(2, rv(grid).getChildCount());
        assertFalse(grid.adapter.deleteMode);
        assertTrue(menu(grid).findItem(R.id.action_delete).isVisible());
    }

    @Test
    public void doneWithoutYesDeletesNothing() throws Exception {
        File[] files = three();
        Activity_My_Creations_Afghanflag grid = grid();
        Menu menu = menu(grid);
        grid.onOptionsItemSelected(menu.findItem(R.id.action_delete));
        rv(grid).getChildAt(1).performClick();
        // No keeps every file and keeps delete mode; the next click on child 1 deselects it again.
        answer(grid, menu, DialogInterface.BUTTON_NEGATIVE);
        for (File f : files) assertTrue(f.exists());
        assertTrue(grid.adapter.deleteMode);
        rv(grid).getChildAt(1).performClick();
        // With nothing selected, Done shows no dialog and simply leaves delete mode with all three
        // items.
        grid.onOptionsItemSelected(menu.findItem(R.id.action_done));
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertFalse(grid.adapter.deleteMode);
        assertTrue(menu(grid).findItem(R.id.action_delete).isVisible());
        assertEquals(3, rv(grid).getChildCount());
    }

    @Test
    public void backFromViewerShowsTheFilesLeft() throws Exception {
        File[] files = three();
        Activity_My_Creations_Afghanflag grid = grid();
        // The viewer opened at position 0 deletes files[0]; the grid's result handler with request
        // code 1 then reloads the list.
        confirm(viewer(0), R.id.iv_delete, DialogInterface.BUTTON_POSITIVE);
        grid.onActivityResult(1, 0, null);
        RecyclerView rv = rv(grid);
        assertEquals(Arrays.asList(files[1], files[2]), ((adapters.CreationsAdapter) rv.getAdapter()).files);
        assertEquals(2, rv.getChildCount());
        Rect offsets = new Rect();
        rv.getLayoutManager().calculateItemDecorationsForChild(rv.getChildAt(0), offsets);
        // The remaining first child still gets the half-offset spacing after the reload.
        assertEquals(grid.getResources().getDimensionPixelSize(R.dimen.item_ofset_bg) / 2, offsets.left);
    }

    @Test
    public void nativeAdErrorLeavesContainerEmpty() throws Exception {
        three();
        Activity_My_Creations_Afghanflag grid = grid();
        // After a second of looper time the ad container holds no views, and thumbnail clicks
        // still open the viewer.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, ((ViewGroup) grid.findViewById(R.id.native_ad_container)).getChildCount());
        rv(grid).getChildAt(0).performClick();
        assertNotNull(shadowOf(grid).getNextStartedActivityForResult());
    }

    @Test
    public void pagerFollowsThePageShown() throws Exception {
        File[] files = three();
        Afghanflag_ShowSaveImage viewer = viewer(1);
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(50, shown(viewer));
        // Changing page updates the shown width, position and imagePath together: page 2 is the
        // width-30 file and page 0 the width-40 one.
        viewer.viewPager.setCurrentItem(2);
        assertEquals(30, shown(viewer));
        assertEquals(2, viewer.position);
        assertEquals(files[2].getAbsolutePath(), viewer.imagePath);
        viewer.viewPager.setCurrentItem(0);
        assertEquals(40, shown(viewer));
        assertEquals(files[0].getAbsolutePath(), viewer.imagePath);
    }

    @Test
    public void deleteRemovesTheShownFiles() throws Exception {
        File[] files = three();
        Afghanflag_ShowSaveImage viewer = viewer(1);
        // Deleting position 1 removes the width-50 file, and the width-30 file slides into its
        // place; the second delete then leaves the width-40 file, and deleting the last file
        // finishes the viewer.
        confirm(viewer, R.id.iv_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        assertEquals(30, shown(viewer));
        confirm(viewer, R.id.iv_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[2].exists());
        assertTrue(files[0].exists());
        assertEquals(40, shown(viewer));
        confirm(viewer, R.id.iv_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void noInAnyConfirmChangesNothing() throws Exception {
        File[] files = three();
        Afghanflag_ShowSaveImage viewer = viewer(0);
        // No on each of the three dialogs must leave files, pager, wallpaper, started activities
        // and toasts untouched.
        for (int button : new int[]{R.id.iv_delete, R.id.iv_set_wall_paper, R.id.iv_share}) {
            confirm(viewer, button, DialogInterface.BUTTON_NEGATIVE);
        }
        for (File f : files) assertTrue(f.exists());
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void wallpaperSetsTheShownImage() throws Exception {
        three();
        // Position 2 is the width-30 file, which becomes the system wallpaper.
        Afghanflag_ShowSaveImage viewer = viewer(2);
        confirm(viewer, R.id.iv_set_wall_paper, DialogInterface.BUTTON_POSITIVE);
        assertEquals(30, shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper set successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperOfUndecodableFileShowsError() throws Exception {
        File bad = new File(CompatHelper.getImageDirectory(), "bad.png");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // The only file in the folder has bytes that no image decoder accepts, so setting the
            // wallpaper must fail with an error toast.
            out.write("not an image".getBytes());
        }
        Afghanflag_ShowSaveImage viewer = viewer(0);
        confirm(viewer, R.id.iv_set_wall_paper, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Error: Unable to decode image.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void shareStartsChooserWithThePath() throws Exception {
        File[] files = three();
        Afghanflag_ShowSaveImage viewer = viewer(0);
        // Moves to page 1 first, so the shared path is that of the page shown, not of the start
        // page.
        viewer.viewPager.setCurrentItem(1);
        confirm(viewer, R.id.iv_share, DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The path goes as plain text inside an ACTION_SEND wrapped in a chooser, not as a stream.
        assertEquals(files[1].getAbsolutePath(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
