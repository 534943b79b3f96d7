package share;

import android.content.Context;

/**
 * The screen a share is started from.
 */
public final class ShareTarget {
    public final Context context;

    public ShareTarget(Context context) {
        this.context = context;
    }
}
