// Stand-in for Google AdMob's InterstitialAdLoadCallback: what an interstitial load reports to.
// Never filled here, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
