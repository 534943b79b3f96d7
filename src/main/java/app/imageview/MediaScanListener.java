/*
 * Logs each scanned path once scanning completes; the Uri is not used.
 */
package app.imageview;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  @Override
  public final void onScanCompleted(String s, Uri uri) {
     Log.i("TAG", "Finished scanning " + s);
  }
}
