// Stand-in for Google AdMob's InterstitialAd under a second name: the same thing as
// fullscreen.FullScreenAd (the app calls the inherited static load).
package interstitial;

import fullscreen.FullScreenAd;

public class InterstitialLoader extends FullScreenAd {
}
