/*
 * Runs the splash screen. onCreate goes full screen, inflates the layout and binds its five views
 * one at a time, throwing with the name of the first missing view. Once all five are bound, it
 * starts SplashTimer on its own thread, plays a bundled HTML animation in the WebView and wires
 * dummyButton to the shared click listener. It also prepares a full-screen see-through dialog and
 * starts loading an interstitial and a banner. startMainActivity opens Activity_Start_Afghanflag
 * and finishes this screen, and onDestroy dismisses the dialog and destroys the banner.
 */
package com.lanvirel.afghan.flag.face.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lanvirel.afghan.flag.face.R;
import com.lanvirel.afghan.flag.face.SplashTimer;
import com.lanvirel.afghan.flag.face.databinding.ActivityStartingScreenBinding;

import compat.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import pellelix.InterstitialLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class StartingScreenActivity extends AppCompatActivity {

    public static final  int DEFAULT_VALUE = 0;
    public ActivityStartingScreenBinding binding;
    public final ActionClickListener buttonClickListener = new ActionClickListener(6, this);
    public InterstitialAd interstitialAd;
    public com.facebook.ads.AdView bannerAdView;
    public Dialog dialog;

    // Opens the start screen and closes the splash screen
    public static void startMainActivity(StartingScreenActivity startingScreenActivity) {
        startingScreenActivity.startActivity(new Intent(startingScreenActivity, Activity_Start_Afghanflag.class));
        // Finishing removes the splash from the back stack, so pressing back on the start screen
        // does not return here.
        startingScreenActivity.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The system bars stay hidden until swiped in.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The view is inflated with a null parent and no attach, so it gets its layout params only
        // when setContentView installs it below.
        View view = getLayoutInflater().inflate(R.layout.activity_starting_screen, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.bannerAd;
        RelativeLayout bannerAd = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bannerAd);
        if (bannerAd != null) {
            id = R.id.dummyButton;
            AppCompatButton dummyButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.dummyButton);
            if (dummyButton != null) {
                id = R.id.rel;
                RelativeLayout rel = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rel);
                if (rel != null) {
                    id = R.id.splashloading;
                    LottieAnimationView splashLoading = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.splashloading);
                    if (splashLoading != null) {
                        id = R.id.webView1;
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView1);
                        if (webView != null) {
                            // The layout's root must be a ConstraintLayout for this cast to
                            // succeed.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new ActivityStartingScreenBinding(root, bannerAd, dummyButton, rel, splashLoading, webView);
                            setContentView(root);


                            // SplashTimer runs on a new thread rather than the main thread and is
                            // given this activity.
                            new Thread(new SplashTimer(10, this)).start();
                            // A plain WebViewClient keeps page navigation inside the WebView
                            // instead of handing URLs to another app.
                            this.binding.webView1.setWebViewClient(new WebViewClient());
                            WebSettings settings = this.binding.webView1.getSettings();
                            settings.setJavaScriptEnabled(true);
                            settings.setAllowFileAccess(false);
                            settings.setAllowContentAccess(false);
                            this.binding.webView1.loadUrl("file:///android_asset/animi.html");


                            this.binding.dummyButton.setOnClickListener(this.buttonClickListener);

                            // The dialog is built here but not shown; onDestroy dismisses it if it
                            // is still showing when the activity ends.
                            this.dialog = new Dialog(this);
                            this.dialog.setContentView(R.layout.customac);
                            this.dialog.setCanceledOnTouchOutside(true);
                            // The dialog covers the window with a see-through background.
                            this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                            AdRequest.Builder requestBuilder = new AdRequest.Builder();
                            AdRequest adRequest = requestBuilder.build();

                            // The load is asynchronous: its outcome goes to
                            // InterstitialLoadCallback, which holds this activity, and the ad unit
                            // id comes from a string resource.
                            InterstitialAd.load(this, getString(R.string.inter_splash), adRequest, new InterstitialLoadCallback(this));

                            AdSize bannerSize =  AdSize.BANNER_HEIGHT_50;
                            bannerAdView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", bannerSize);

                            ((RelativeLayout) findViewById(R.id.bannerAd)).addView(bannerAdView);
                            // The banner loads only after it has been added to the layout, and the
                            // return then skips the exception below, which is reached only when
                            // one of the lookups failed.
                            bannerAdView.loadAd();
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name; for example, if rel is absent,
        // id still holds R.id.rel and the message ends in id/rel.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @Override
    public final void onDestroy() {
        // A dialog still showing is dismissed and the banner released before the activity is
        // destroyed, so neither leaks.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }
}
