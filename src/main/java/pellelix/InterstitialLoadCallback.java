package pellelix;

import com.lanvirel.afghan.flag.face.Activities.StartingScreenActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the splash interstitial once it has loaded; after a failure there is none to show.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final StartingScreenActivity activity;

    public InterstitialLoadCallback(StartingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.activity.interstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.activity.interstitialAd = null;
    }
}
