/*
 * Listener for the native ad held by the creations activity. When that ad finishes loading, it
 * inflates the ad layout into the activity's container and adds the ad-options view. It then fills
 * the title, body, social context, sponsored label and call-to-action views from the ad and
 * registers the title and button as clickable. The inflated container and layout are written back
 * onto the activity's fields. All other callbacks are empty.
 */
package app.pellelix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.lanvirel.afghan.flag.face.Activities.Activity_My_Creations_Afghanflag;
import com.lanvirel.afghan.flag.face.R;

import java.util.ArrayList;

public final class NativeAdBinder implements NativeAdListener {
    public final Activity_My_Creations_Afghanflag activity;

    public NativeAdBinder(Activity_My_Creations_Afghanflag activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Activity_My_Creations_Afghanflag activity = this.activity;
        NativeAd nativeAd = activity.nativeAd;
        // A load callback for any ad other than the one the activity currently holds is ignored.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Unregistering first drops any earlier view registration before the new container is
        // registered at the end.
        nativeAd.unregisterView();
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        // attachToRoot is false because the layout is added explicitly on the next line.
        activity.adContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, (ViewGroup) activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        // Clearing the choices container keeps repeated loads from stacking several options views.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        MediaView mediaView = (MediaView) activity.adContainer.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) activity.adContainer.findViewById(R.id.native_ad_title);
        MediaView mediaView2 = (MediaView) activity.adContainer.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) activity.adContainer.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) activity.adContainer.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        // 0 is VISIBLE and 4 is INVISIBLE, so the button keeps its space when the ad has no call
        // to action.
        button.setVisibility(nativeAd.hasCallToAction() ? 0 : 4);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        // mediaView2 is passed as the main media and mediaView as the icon. Only the title and the
        // button are listed as clickable.
        nativeAd.registerViewForInteraction(activity.adContainer, mediaView2, mediaView, arrayList);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
