package pellelix;

import com.lanvirel.afghan.flag.face.Activities.StartingScreenActivity;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

/**
 * Keeps the splash interstitial once it has loaded; after a failure there is none to show.
 */
public final class InterstitialLoadCallback extends FullScreenAdLoadCallback {
    public final StartingScreenActivity activity;

    public InterstitialLoadCallback(StartingScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(FullScreenAd ad) {
        this.activity.interstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.activity.interstitialAd = null;
    }
}
