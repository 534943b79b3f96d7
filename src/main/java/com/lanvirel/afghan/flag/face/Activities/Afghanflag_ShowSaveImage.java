/*
 * Shows saved images full screen in a ViewPager, opening at the index passed as image_position.
 * onCreate lists the image directory, sorts the files with FileComparator, and stores both the
 * list and the chosen file's path. It then attaches ImagePagerAdapter and a SaveImageCallback page
 * listener, each given this activity. The share, wallpaper and delete buttons use one click
 * listener, and an interstitial is loaded in onCreate and released in onDestroy.
 */
package com.lanvirel.afghan.flag.face.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.lanvirel.afghan.flag.face.R;

import compat.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.pellelix.EmptyInterstitialListener;
import pellelix.ImagePagerAdapter;
import app.pellelix.SaveImageCallback;

import app.imageview.CompatHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import sorting.FileComparator;

public class Afghanflag_ShowSaveImage extends AppCompatActivity {

    public int position;
    public InterstitialAd interstitialAd;
    public ArrayList imageFiles = new ArrayList<>();

    public ImagePagerAdapter pagerAdapter;
    public String imagePath;

    public ViewPager viewPager;

    public final ActionClickListener clickListener = new ActionClickListener(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_save_image);
        // Hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new InterstitialAd(this,"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        EmptyInterstitialListener listener = new EmptyInterstitialListener(1);


        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());


        findViewById(R.id.iv_share).setOnClickListener(clickListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(clickListener);
        findViewById(R.id.iv_delete).setOnClickListener(clickListener);




        this.position = getIntent().getIntExtra("image_position", 0);
        CompatHelper.getInstance(this);
        File file = new File(CompatHelper.getImageDirectory());
        ArrayList arrayList = new ArrayList();
        // listFiles returns null when the path does not exist or cannot be read as a directory, so
        // the image directory must be present before this screen opens.
        for (File image : file.listFiles()) {
            arrayList.add(image);
        }
        Collections.sort(arrayList, new FileComparator(4, this));
        this.imageFiles = arrayList;
        // image_position indexes the sorted list, so it must be below the file count; the default
        // of 0 still needs at least one file.
        this.imagePath = ((File) arrayList.get(this.position)).getAbsolutePath();
        this.viewPager = findViewById(R.id.vPager);
        this.pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new SaveImageCallback(this));
        // The current item is set after the adapter and listener are attached, so the pager opens
        // on the chosen image.
        this.viewPager.setCurrentItem(this.position);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow acts like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDestroy() {
        // The interstitial is released here, pairing with the load in onCreate.
        interstitialAd.destroy();
        super.onDestroy();
    }


}
