package com.lanvirel.afghan.flag.face;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Temporary files of the photo screens, one folder per DirType under the app's external files,
 * where the FileProvider (xml/provider_paths) can hand them to other apps.
 */
public final class FileUtils {
    public final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    public static FileUtils getInstance(Context context) {
        return new FileUtils(context.getApplicationContext());
    }

    public File createTempFile(DirType type, String prefix, String suffix) throws IOException {
        // getExternalFilesDir is null without shared storage; the callers then ask to check it.
        File folder = new File(this.context.getExternalFilesDir(null), type.name().toLowerCase(Locale.ROOT));
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return File.createTempFile(prefix, suffix, folder);
    }
}
