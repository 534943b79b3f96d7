package callbacks;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;

import adhelper.AdHelper;
import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

/**
 * Answer to the editor's interstitial load. Either way the loading dialog goes, since it cannot be
 * cancelled and would otherwise cover the editor; a loaded ad is shown.
 */
public final class InterstitialLoadCallback extends FullScreenAdLoadCallback {
    public final Activity_SetFlagOnFace activity;

    public InterstitialLoadCallback(Activity_SetFlagOnFace activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(FullScreenAd ad) {
        AdHelper.loadingDialog.dismiss();
        ad.show(this.activity);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdHelper.loadingDialog.dismiss();
    }
}
