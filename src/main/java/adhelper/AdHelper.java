package adhelper;

import android.app.Activity;
import android.app.Dialog;

/**
 * Ad state of the screen that shows ads: the screen itself and the loading dialog shown while an
 * interstitial loads.
 */
public final class AdHelper {
    public static Dialog loadingDialog;
    public final Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }
}
