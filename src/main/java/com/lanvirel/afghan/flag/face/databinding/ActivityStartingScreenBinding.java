/*
 * Holds the splash screen's views as final fields, all set once by the constructor.
 * StartingScreenActivity reaches its views through it, and SplashTimer uses rel and dummyButton
 * from it to swap the loading view for the button after its wait.
 */
package com.lanvirel.afghan.flag.face.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the splash layout: its root, then bannerAd, dummyButton, rel, splashloading and
 * webView1, in the order StartingScreenActivity looks them up.
 */
public final class ActivityStartingScreenBinding {
    public final ConstraintLayout root;
    public final RelativeLayout bannerAd;
    /**
     * Stays hidden until SplashTimer makes it visible; ActionClickListener index 6 handles its
     * taps.
     */
    public final AppCompatButton dummyButton;
    /**
     * SplashTimer sets this to GONE on the UI thread after its 3 s wait.
     */
    public final RelativeLayout rel;
    public final LottieAnimationView splashloading;
    public final WebView webView1;

    public ActivityStartingScreenBinding(ConstraintLayout root, RelativeLayout bannerAd, AppCompatButton dummyButton,
                                         RelativeLayout rel, LottieAnimationView splashloading, WebView webView1) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.dummyButton = dummyButton;
        this.rel = rel;
        this.splashloading = splashloading;
        this.webView1 = webView1;
    }
}
