package adclient;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import adhelper.AdHelper;

/**
 * Banner listener: a banner that fails to load leaves its container gone, so it takes no space.
 */
public final class BannerAdListener extends AdListener {
    public final AdHelper adHelper;
    public final RelativeLayout container;
    public final AdView bannerView;

    public BannerAdListener(AdHelper adHelper, RelativeLayout container, AdView bannerView) {
        this.adHelper = adHelper;
        this.container = container;
        this.bannerView = bannerView;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.container.setVisibility(View.GONE);
    }
}
