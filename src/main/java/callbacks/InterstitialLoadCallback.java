package callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;

import adhelper.AdHelper;

/**
 * Answer to the editor's interstitial load. Either way the loading dialog goes, since it cannot be
 * cancelled and would otherwise cover the editor; a loaded ad is shown.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_SetFlagOnFace activity;

    public InterstitialLoadCallback(Activity_SetFlagOnFace activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdHelper.loadingDialog.dismiss();
        ad.show(this.activity);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdHelper.loadingDialog.dismiss();
    }
}
