/*
 * Starts the given intent from the given context, as it is.
 */
package share;

import android.content.Context;
import android.content.Intent;

/**
 * Starts share intents.
 */
public final class ShareUtils {
    public static void launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
