package androidx.appcompat.widget;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the splash layout: its root, then bannerAd, dummyButton, rel, splashloading and
 * webView1, in the order StartingScreenActivity looks them up.
 */
public final class u_2 {
    public final ConstraintLayout a;
    public final RelativeLayout b;
    public final AppCompatButton c;
    public final RelativeLayout d;
    public final LottieAnimationView e;
    public final WebView f;

    public u_2(ConstraintLayout root, RelativeLayout bannerAd, AppCompatButton dummyButton, RelativeLayout rel,
               LottieAnimationView splashLoading, WebView webView) {
        this.a = root;
        this.b = bannerAd;
        this.c = dummyButton;
        this.d = rel;
        this.e = splashLoading;
        this.f = webView;
    }
}
