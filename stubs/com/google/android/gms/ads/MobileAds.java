// Stand-in for Google AdMob's MobileAds: the SDK needs no start-up here, so initialize only
// accepts its arguments.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
