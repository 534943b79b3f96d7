package com.lanvirel.afghan.flag.face.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lanvirel.afghan.flag.face.R;

import compat.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import pellelix.InterstitialLoadCallback;

import fullscreen.FullScreenAd;

import mobileads.AdLoadRequest;
import mobileads.RequestBuilder;

/**
 * Splash screen. It plays a local HTML animation and loads a splash interstitial and a banner.
 * startMainActivity moves on to the start screen.
 */
public class StartingScreenActivity extends AppCompatActivity {

    public static final  int DEFAULT_VALUE = 0;
    public u_2 binding;
    public final ActionClickListener buttonClickListener = new ActionClickListener(6, this);
    public FullScreenAd interstitialHelper;
    public com.facebook.ads.AdView bannerAdView;
    public Dialog dialog;

    // Opens the start screen and closes the splash screen
    public static void startMainActivity(StartingScreenActivity startingScreenActivity) {
        startingScreenActivity.startActivity(new Intent(startingScreenActivity, Activity_Start_Afghanflag.class));
        // Finishing the splash means back from the start screen does not return here.
        startingScreenActivity.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // 1024 is FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        // 4102 combines IMMERSIVE_STICKY, FULLSCREEN and HIDE_NAVIGATION, so the system bars stay
        // hidden until swiped in.
        getWindow().getDecorView().setSystemUiVisibility(4102);
        View view = getLayoutInflater().inflate(R.layout.activity_starting_screen, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.bannerAd;
        // Views are looked up in a fixed order. The first missing one stops the chain, and its id
        // is the one reported by the exception.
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
                            // The layout root must be a ConstraintLayout for this cast.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new u_2(root, bannerAd, dummyButton, rel, splashLoading, webView);
                            setContentView(root);


                            new Thread(
                                    new androidx.activity.b_2(10, this)).start();
                            ((WebView) this.binding.f).setWebViewClient(new WebViewClient());
                            WebSettings settings = ((WebView) this.binding.f).getSettings();
                            settings.setJavaScriptEnabled(true);
                            settings.setAllowFileAccess(false);
                            settings.setAllowContentAccess(false);
                            ((WebView) this.binding.f).loadUrl("file:///android_asset/animi.html");


                            ((AppCompatButton) this.binding.c).setOnClickListener(this.buttonClickListener);

                            this.dialog = new Dialog(this);
                            this.dialog.setContentView(R.layout.customac);
                            this.dialog.setCanceledOnTouchOutside(true);
                            // -1 is MATCH_PARENT and 17170445 is android.R.color.transparent, so
                            // the dialog covers the window with a see-through background.
                            this.dialog.getWindow().setLayout(-1, -1);
                            this.dialog.getWindow().setBackgroundDrawableResource(17170445);

                            RequestBuilder requestBuilder = new RequestBuilder();
                            AdLoadRequest adRequest = new AdLoadRequest(requestBuilder);

                            // The load result goes to InterstitialLoadCallback, which is given
                            // this activity.
                            FullScreenAd.load(this, getString(R.string.inter_splash), adRequest, new InterstitialLoadCallback(this));

                            AdSize bannerSize =  AdSize.BANNER_HEIGHT_50;
                            bannerAdView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", bannerSize);

                            ((RelativeLayout) findViewById(R.id.bannerAd)).addView(bannerAdView);
                            bannerAdView.loadAd();
                            // Returning here skips the missing-view exception below.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @Override
    public final void onDestroy() {
        // A dialog still showing is dismissed and the banner released before the activity is
        // destroyed, so neither leaks.
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.dialog.dismiss();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }
}
