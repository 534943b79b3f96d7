package com.lanvirel.afghan.flag.face;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of an image URI: a file: URI's own path, or the path that the media store keeps for a
 * content: URI; null when there is none.
 */
public final class ImageFilePath {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(column);
                }
            }
        }
        return null;
    }
}
