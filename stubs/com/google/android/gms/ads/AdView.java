// Stand-in for Google AdMob's AdView: a banner inflated from layout XML that is never filled;
// loadAd (inherited) reports no fill to its listener, and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import mobileads.BannerView;

public class AdView extends BannerView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Nothing is ever loaded, so there is nothing to pause, resume or release.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
