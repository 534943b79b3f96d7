/*
 * Lists the files in CompatHelper's image directory, ordered by FileComparator mode 3, in a
 * three-column grid. Tapping an item outside delete mode opens Afghanflag_ShowSaveImage at its
 * position with request 1, and also shows the Facebook interstitial if it has loaded. When that
 * request returns, the folder is re-read and the grid is rebuilt only if fewer files remain. The
 * options menu toggles the adapter's delete mode and confirms selected deletions in a dialog.
 * loadGallery runs at creation and again after a granted permission result for request 1.
 */
package com.lanvirel.afghan.flag.face.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.lanvirel.afghan.flag.face.R;

import androidx.appcompat.app.AppCompatActivity;

import compat.ActionClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pellelix.DeleteCreationsListener;
import app.pellelix.EmptyInterstitialListener;
import app.pellelix.NativeAdBinder;

import adapters.CreationsAdapter;

import sorting.FileComparator;

import app.imageview.CompatHelper;
import app.imageview.SpaceItemDecoration;

public class Activity_My_Creations_Afghanflag extends AppCompatActivity implements View.OnClickListener {

    public static final int NO_POSITION = 0x0;
    public Intent viewerIntent;
    public ArrayList<File> imageFiles = new ArrayList<>();
    public CreationsAdapter adapter;
    /**
     * Item count at the last loadGallery; onActivityResult compares the re-read list against it to
     * decide whether to rebuild.
     */
    public int count=0;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public LinearLayout ll_create;
    @Override
    public void onClick(View view) {

        // While the adapter is in delete mode, taps do nothing here.
        if (!adapter.deleteMode) {
            // The view's tag must be an Integer position: another type throws ClassCastException,
            // and a missing tag throws NullPointerException on unboxing.
            int position = (Integer) view.getTag();

            viewerIntent = new Intent(Activity_My_Creations_Afghanflag.this, Afghanflag_ShowSaveImage.class);
            viewerIntent.putExtra("image_position", position);
            startActivityForResult(viewerIntent, 1);
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }

        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creations);
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new EmptyInterstitialListener(0)).build());
        ll_create = findViewById(R.id.ll_create);
        // ll_create must be looked up before loadGallery, which makes it visible when the folder
        // is empty.
        ll_create.setOnClickListener(new ActionClickListener(4, this));
        loadGallery();
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdBinder(this)).build());
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_delete, menu);

        // Delete mode shows Done and hides Delete, and normal mode does the reverse; the
        // invalidateOptionsMenu calls in onOptionsItemSelected make this run again after each
        // switch.
        if (adapter != null && adapter.deleteMode) {
            MenuItem itemDelete = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);
            itemDelete.setVisible(false);
            itemDone.setVisible(true);
        } else {
            MenuItem itemDelete = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);
            itemDelete.setVisible(true);
            itemDone.setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_delete) {
            // Turning on delete mode redraws every item and rebuilds the menu so that Done
            // replaces Delete.
            adapter.deleteMode = true;
            adapter.notifyDataSetChanged();
            invalidateOptionsMenu();

        } else if (id == R.id.action_done) {
            // With files selected, a Yes/No dialog passes the choice to DeleteCreationsListener
            // modes 0 and 1; with none selected, Done simply leaves delete mode.
            if (adapter.selectedFiles.size() > 0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage("Are you sure you want to delete these files?");
                alert.setPositiveButton("Yes", new DeleteCreationsListener(this, 0));
                alert.setNegativeButton("No", new DeleteCreationsListener(this, 1));
                alert.create().show();
            } else {
                adapter.deleteMode = false;
                adapter.notifyDataSetChanged();
                invalidateOptionsMenu();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /* ********
     * gallery
     * ********/

    public final void loadGallery() {
        // getInstance's return value is unused; the folder path comes from the static
        // getImageDirectory.
        CompatHelper.getInstance(this);
        String folderPath = CompatHelper.getImageDirectory();
        // The cast holds because listSortedFiles always builds an ArrayList.
        imageFiles = (ArrayList) listSortedFiles(new File(folderPath));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        RecyclerView recyclerView = findViewById(R.id.rvGallery);
        recyclerView.setLayoutManager(gridLayoutManager);

        int spacing = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg); // spacing

        // A reload keeps the one decoration; a second would add its offsets to the first.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));

        // Each load builds a new adapter over imageFiles and installs it as the grid's adapter,
        // with this activity as its click listener.
        adapter = new CreationsAdapter(imageFiles);
        adapter.clickListener = Activity_My_Creations_Afghanflag.this;

        recyclerView.setAdapter(adapter);

        count = imageFiles.size();
        if (count == 0) {
            ll_create.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Lists the folder's direct entries, then orders them with FileComparator mode 3. A folder that
     * can't be listed gives an empty list.
     */
    public final List listSortedFiles(File file) {
        List files = new ArrayList<File>();
        File[] listed = file.listFiles();
        if (listed != null)
            for (File f : listed)
                files.add(f);
        Collections.sort(files, new FileComparator(3, this));

        return files;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            imageFiles.clear();
            CompatHelper.getInstance(this);
            imageFiles.addAll(listSortedFiles(new File(CompatHelper.getImageDirectory())));
            // Only a shrink rebuilds the grid: with count 5 and 4 files found, loadGallery runs
            // and sets count to 4, while 5 or more files leave the grid and count unchanged.
            if (imageFiles.size() < count) {
                loadGallery();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty results array counts as a denial, as does any result other than
                // PERMISSION_GRANTED for the first permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadGallery();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
