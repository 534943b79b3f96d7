/*
 * Interstitial ad listener whose callbacks all do nothing, for callers that must supply a listener
 * but ignore load, error, display, dismissal, click and impression events. The constructor
 * argument is not stored.
 */
package app.pellelix;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class EmptyInterstitialListener implements InterstitialAdListener {
    public EmptyInterstitialListener(int i) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
    }
}
