// Stand-in for Google AdMob's InterstitialAdLoadCallback: what a full-screen ad load reports to.
// Never filled here, so only onAdFailedToLoad is ever called.
package fullscreen;

public abstract class FullScreenAdLoadCallback {

    public void onAdLoaded(FullScreenAd ad) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
