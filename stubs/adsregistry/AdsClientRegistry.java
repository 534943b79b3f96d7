// Stand-in for Google AdMob's registry of its ads client: holds the one client instance.
package adsregistry;

import com.google.android.gms.internal.ads.hw0;

public final class AdsClientRegistry {

    public static hw0 client = new hw0();

    private AdsClientRegistry() {
    }
}
