/*
 * Groups several unrelated helpers: app folder creation, timestamped PNG file creation, a GET
 * request wrapped in a DefaultLottieFetchResult, emoji-aware deletion around the cursor, package
 * signature lookup, and a reflective write to a View's private flags. getInstance stores the
 * application context in a static field before building the single instance, and the default
 * branch of the constructor needs that context to create the folder. The reflective field lookup
 * is cached in static fields on first use and shared by every instance.
 */
package app.imageview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.lanvirel.afghan.flag.face.App;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One class plays several roles, and mode selects the behaviour in the constructor.
 */
public class CompatHelper {
    public static CompatHelper fallbackInstance;
    /**
     * Shared instance, built lazily with mode 0 by getInstance.
     */
    public static CompatHelper instance;
    /**
     * Application context set by getInstance; createFolders reads it, so it must be set before
     * createFolders or the one-argument constructor with a storage-using mode runs.
     */
    public static Context $context;
    /**
     * Cached handle to View's private mViewFlags, or null when the lookup failed; optimizeViewFlag
     * records that the lookup has been tried, so it runs at most once.
     */
    public static Field viewFlagsField;
    public static boolean optimizeViewFlag;
    public final int mode;

    public CompatHelper(int mode) {
        this.mode = mode;
        // Modes 6 and 23 do no storage work; every other mode, including the 0 used by
        // getInstance, creates the app folder only when external storage is mounted and both
        // readable and writable.
        switch (mode) {
            case 6:
                break;
            case 23:
                break;
            default:
                boolean x = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().canWrite() && Environment.getExternalStorageDirectory().canRead();
                if (x) {
                    createFolders();
                    createFolders();
                }
        }
    }

    public static void createFolders() {
        String path = $context.getFilesDir().getAbsolutePath() + "/";
        path += "Afghan Flag on Face";
        // mkdirs leaves an existing folder as it is, so repeated calls change nothing.
        new File(path).mkdirs();
    }

    public static File createImageFile() throws IOException {
        // The name comes from the current time in milliseconds, so a time of 12345 gives
        // "IMG_12345.png" inside the image directory.
        String imgNewPath = getImageDirectory() + File.separator + "IMG_" + System.currentTimeMillis() + ".png";
        File newFile = new File(imgNewPath);
        // The boolean result is ignored, so the file is returned whether it was just created or
        // already existed; an IOException is thrown if it cannot be created.
        newFile.createNewFile();
        return newFile;
    }

    public static DefaultLottieFetchResult openUrl(String url) throws IOException {
        // connect throws IOException when the connection fails; the response is neither read nor
        // checked here and is left to the returned result, which holds the connection.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new DefaultLottieFetchResult(conn);
    }

    public static String getImageDirectory() {
        String path = "";
        // Uses App.instance rather than $context, so it depends on App.instance being set.
        File file = new File(App.instance.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Afghan Flag on Face");
        if (!file.exists()) {
            file.mkdirs();
        }
        // path starts empty, so the result is the outer folder with the same folder name nested
        // once more inside it, each level created if absent.
        path = path + file.getAbsolutePath() + File.separator + "Afghan Flag on Face";
        file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static CompatHelper getInstance(Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each building one.
        if (instance == null) {
            synchronized (CompatHelper.class) {
                if (instance == null) {
                    // The application context is stored, not the caller's, and it must be set
                    // before the constructor runs because the constructor creates folders through
                    // it.
                    $context = context.getApplicationContext();
                    instance = new CompatHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * Deletes text around a collapsed cursor, but only when the range touches an EmojiSpan,
     * widening the range to cover whole spans. keyCode is the count before the cursor and event
     * the count after; they are counted in code points when isUp is true and in chars otherwise.
     * Returns true only when it deletes.
     */
    public static boolean deleteEmojiAround(InputConnection inputConnection, Editable editable, int keyCode, int event, boolean isUp) {
        if (editable == null || inputConnection == null || keyCode < 0 || event < 0) {
            return false;
        }
        int temp;
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // Only a valid, collapsed selection is handled.
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        int min;
        if (isUp) {
            // Walk back the given number of code points; -1 marks a broken surrogate pair.
            int remaining = Math.max(keyCode, 0);
            int length = editable.length();
            findStart:
            {
                if (start >= 0 && length >= start && remaining >= 0) {
                    boolean waitingForHighSurrogate = false;
                    // For example, with an emoji stored as a surrogate pair at 2 to 3 and the
                    // cursor at 4, a count of 1 reads the low surrogate at 3, then the high one at
                    // 2, and stops with start at 2.
                    while (true) {
                        if (remaining == 0) {
                            break findStart;
                        }
                        if (--start < 0) {
                            // Reaching the front while a pair is still open means a broken pair,
                            // so the walk fails; otherwise the text has fewer code points than
                            // asked for, and start is clamped to 0.
                            if (waitingForHighSurrogate) {
                                break;
                            }
                            start = 0;
                            break findStart;
                        }
                        char character = editable.charAt(start);
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(character)) {
                                break;
                            }
                            remaining--;
                            waitingForHighSurrogate = false;
                        } else if (!Character.isSurrogate(character)) {
                            remaining--;
                        } else if (Character.isHighSurrogate(character)) {
                            // A high surrogate met first while walking back has no low surrogate
                            // after it, so the walk fails.
                            break;
                        } else {
                            waitingForHighSurrogate = true;
                        }
                    }
                }
                // Every break out of the loop lands here, as does a failed range check.
                start = -1;
            }
            // Walk forward the given number of code points; -1 marks a broken surrogate pair.
            int remainingAfter = Math.max(event, 0);
            length = editable.length();
            findEnd:
            {
                if (end >= 0 && length >= end && remainingAfter >= 0) {
                    boolean waitingForLowSurrogate = false;
                    // For example, with the cursor at 0 before a surrogate pair and a count of 1,
                    // the high surrogate moves end to 1, the low one moves it to 2, and temp
                    // becomes 2.
                    while (true) {
                        if (remainingAfter == 0) {
                            temp = end;
                            break findEnd;
                        }
                        // At the end of the text an open pair fails the walk; otherwise temp is
                        // clamped to the length.
                        if (end >= length) {
                            if (waitingForLowSurrogate) {
                                break;
                            }
                            temp = length;
                            break findEnd;
                        }
                        char character = editable.charAt(end);
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(character)) {
                                break;
                            }
                            remainingAfter--;
                            end++;
                            waitingForLowSurrogate = false;
                        } else if (!Character.isSurrogate(character)) {
                            remainingAfter--;
                            end++;
                        } else if (Character.isLowSurrogate(character)) {
                            // A low surrogate met first while walking forward has no high
                            // surrogate before it, so the walk fails.
                            break;
                        } else {
                            end++;
                            waitingForLowSurrogate = true;
                        }
                    }
                }
                temp = -1;
            }
            if (start == -1 || temp == -1) {
                return false;
            }
            min = start;
        } else {
            // Plain char arithmetic, clamped to the text: start 1 with keyCode 5 gives 0, and end
            // 8 with event 5 in a 10-char text gives 10.
            min = Math.max(start - keyCode, 0);
            temp = Math.min(end + event, editable.length());
        }
        // getSpans returns spans overlapping the range; with none, nothing is deleted.
        EmojiSpan[] spans = editable.getSpans(min, temp, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // event and keyCode are reused as the running lower and upper bounds, starting from the
        // requested range so that range always stays inside the deletion.
        event = min;
        keyCode = temp;
        // The range widens to cover every EmojiSpan it touches. For example, a range of 3 to 4
        // inside a span of 2 to 6 deletes 2 to 6.
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            event = Math.min(spanStart, event);
            keyCode = Math.max(spanEnd, keyCode);
        }
        // end and start are reused with swapped roles: end holds where the deletion begins and
        // start where it stops, both clamped to the text.
        end = Math.max(event, 0);
        start = Math.min(keyCode, editable.length());
        // The deletion is wrapped in a batch edit on the connection.
        inputConnection.beginBatchEdit();
        editable.delete(end, start);
        inputConnection.endBatchEdit();
        return true;
    }

    public InputFilter[] getInputFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // 64 is the value of PackageManager.GET_SIGNATURES; NameNotFoundException is thrown when
        // no package has that name.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public void setPaused(boolean z) {
    }

    public void setHidden(boolean z) {
    }

    /**
     * Replaces the bits of the view's private flag field that the mask below clears with the bits
     * in d, using reflection; if the field cannot be found, nothing changes.
     */
    public void setViewFlag(View v, int d) {
        if (!optimizeViewFlag) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }

            // Set even when the lookup failed, so a missing field is not looked up again and later
            // calls do nothing.
            optimizeViewFlag = true;
        }

        if (viewFlagsField != null) {
            try {
                int an = viewFlagsField.getInt(v);
                // -13 is the complement of 12, so only the bits worth 4 and 8 are cleared before d
                // is ORed in; for example, flags 13 with d 4 become 1, then 5.
                int an2 = an & -13;
                viewFlagsField.setInt(v, an2 | d);
            } catch (IllegalAccessException e) {
            }
        }

    }

    /**
     * Sets the mode without any storage check or folder creation, whatever the mode; the second
     * argument is not used.
     */
    public CompatHelper(int mode, Object ignored) {
        this.mode = mode;
    }
}
