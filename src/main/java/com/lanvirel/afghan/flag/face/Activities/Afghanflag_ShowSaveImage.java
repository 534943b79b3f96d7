package com.lanvirel.afghan.flag.face.Activities;

import android.os.Bundle;
import android.view.MenuItem;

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

/**
 * Full-screen pager over the saved images. It opens at the index passed as "image_position".
 */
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
        // 1024 is FLAG_FULLSCREEN, which hides the status bar.
        getWindow().addFlags(1024);

        InterstitialAd interstitialAd2 = new InterstitialAd(this,"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd=interstitialAd2;

        EmptyInterstitialListener listener = new EmptyInterstitialListener(1);


        interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(listener).build());


        findViewById(R.id.iv_share).setOnClickListener(clickListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(clickListener);
        findViewById(R.id.iv_delete).setOnClickListener(clickListener);




        // The position defaults to 0. It must index into the sorted file list below, and the image
        // directory must exist and be listable.
        this.position = getIntent().getIntExtra("image_position", 0);
        CompatHelper.getInstance(this);
        File file = new File(CompatHelper.getImageDirectory());
        ArrayList arrayList = new ArrayList();
        for (File add : file.listFiles()) {
            arrayList.add(add);
        }
        // Both imagePath and the pager use this sorted order, so position refers to the sorted
        // list, not the directory order.
        Collections.sort(arrayList, new FileComparator(4, this));
        this.imageFiles = arrayList;
        this.imagePath = ((File) arrayList.get(this.position)).getAbsolutePath();
        this.viewPager = (ViewPager) findViewById(R.id.vPager);
        ImagePagerAdapter pagerAdapter2 = new ImagePagerAdapter(this, getSupportFragmentManager());
        this.pagerAdapter = pagerAdapter2;
        this.viewPager.setAdapter(pagerAdapter2);
        ViewPager pager =
        this.viewPager;
        SaveImageCallback pageCallback = new SaveImageCallback(this);
        pager.addOnPageChangeListener(pageCallback);
        this.viewPager.setCurrentItem(this.position);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, so the toolbar up arrow acts like back.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDestroy() {
        interstitialAd.destroy();
        super.onDestroy();
    }


}
