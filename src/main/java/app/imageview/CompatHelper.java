package app.imageview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.z_2;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.au;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.lq;
import com.google.android.gms.internal.ads.mq;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.p70;
import com.google.android.gms.internal.ads.zj;
import com.google.android.gms.internal.ads.zt;
import com.lanvirel.afghan.flag.face.App;

import d3.f0_2;

import g3.k0_2;

import i.b0_2;
import i.o_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import m5.u_2;

/**
 * One class plays several roles, and mode selects the behaviour in the constructor, d and j_4.
 */
public class CompatHelper implements b0_2, l1.c_2, h3.g_2, e4.c_2, e4.e_2, u_2 {
    public static CompatHelper fallbackInstance;
    public static CompatHelper instance;
    public static Context $context;
    public static Field viewFlagsField;
    public static boolean optimizeViewFlag;
    public final int mode;

    /**
     * Modes 6 and 23 do no setup. Any other mode creates the app folder when external storage is
     * mounted, readable and writable, and it needs $context to be set beforehand.
     */
    public CompatHelper(int mode) {
        this.mode = mode;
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
        new File(path).mkdirs();
    }

    public static File createImageFile() throws IOException {
        // The name comes from the millisecond clock. Two calls in the same millisecond get the
        // same path, and createNewFile then leaves the existing file in place.
        String imgNewPath = getImageDirectory() + File.separator + "IMG_" + System.currentTimeMillis() + ".png";
        File newFile = new File(imgNewPath);
        newFile.createNewFile();
        return newFile;
    }

    public static r2.a_2 openUrl(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        // connect runs here, so connection errors surface as IOException from this call.
        conn.connect();
        return new r2.a_2(conn);
    }

    public static String getImageDirectory() {
        String path = "";
        // getExternalFilesDir returns null when shared storage is unavailable, which makes this
        // line throw.
        File file = new File(b1.a_2.s(new StringBuilder().append(App.context.getExternalFilesDir(null).getAbsolutePath()), File.separator, "Afghan Flag on Face"));
        if (!file.exists()) {
            file.mkdirs();
        }
        // The returned folder is a second folder with the same name nested inside the first one.
        path = path + file.getAbsolutePath() + File.separator + "Afghan Flag on Face";
        file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * $context is stored before construction because the constructor's folder setup reads it.
     * Later calls return the first instance and ignore their context.
     */
    public static CompatHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CompatHelper.class) {
                if (instance == null) {
                    $context = context.getApplicationContext();
                    instance = new CompatHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * keyCode is the count to delete before the cursor and event is the count after it. The method
     * returns false on null input, a negative count, or a selection that is missing or not
     * collapsed.
     */
    public static boolean deleteEmojiAround(InputConnection inputConnection, Editable editable, int keyCode, int event, boolean isUp) {
        Object emojiProcessor = androidx.emoji2.text.l_2.i;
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
                    while (true) {
                        if (remaining == 0) {
                            break findStart;
                        }
                        // Running past the start stops at 0 unless this lands between the halves
                        // of a pair.
                        if (--start < 0) {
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
                            break;
                        } else {
                            waitingForHighSurrogate = true;
                        }
                    }
                }
                start = -1;
            }
            // Walk forward the given number of code points; -1 marks a broken surrogate pair.
            int remainingAfter = Math.max(event, 0);
            length = editable.length();
            findEnd:
            {
                if (end >= 0 && length >= end && remainingAfter >= 0) {
                    boolean waitingForLowSurrogate = false;
                    while (true) {
                        if (remainingAfter == 0) {
                            temp = end;
                            break findEnd;
                        }
                        // Running past the end stops at length unless a low surrogate is still
                        // awaited.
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
            // Without isUp, the counts are UTF-16 chars clamped to the text. For example, start 2
            // with keyCode 5 gives 0.
            min = Math.max(start - keyCode, 0);
            temp = Math.min(end + event, editable.length());
        }
        z_2[] spans = editable.getSpans(min, temp, z_2.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        event = min;
        keyCode = temp;
        // The range widens to cover every z_2 span it touches. For example, a range of 3 to 4
        // inside a span of 2 to 6 deletes 2 to 6.
        for (z_2 span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            event = Math.min(spanStart, event);
            keyCode = Math.max(spanEnd, keyCode);
        }
        // From here the names are reused: end holds the lower bound and start holds the upper
        // bound of the deletion.
        end = Math.max(event, 0);
        start = Math.min(keyCode, editable.length());
        // The batch groups the delete into one change for the input connection.
        inputConnection.beginBatchEdit();
        editable.delete(end, start);
        inputConnection.endBatchEdit();
        return true;
    }

    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z) {
        // In this branch the overlay is launched through f5.e_2 instead of AdActivity, after
        // notifying the o and H listeners when they are present.
        if (adOverlayInfoParcel.x == 4 && adOverlayInfoParcel.p == null) {
            d3.a_2 clickListener = adOverlayInfoParcel.o;
            if (clickListener != null) {
                clickListener.y();
            }
            p70 eventListener = adOverlayInfoParcel.H;
            if (eventListener != null) {
                eventListener.G();
            }
            Activity activity = adOverlayInfoParcel.q.d();
            f3.d_2 launchInfo = adOverlayInfoParcel.n;
            // An activity from q replaces the given context only when launchInfo.w is set.
            if (!(launchInfo == null || !launchInfo.w || activity == null)) {
                context = activity;
            }
            f5.e_2 launcher = c3.l_2.A.a;
            f3.n_2 overlay = launchInfo != null ? launchInfo.v : null;
            f5.e_2.s(context, launchInfo, adOverlayInfoParcel.v, overlay);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.z.q);
        intent.putExtra("shouldCallOnOverlayOpened", z);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        // The bundle entry and the extra share one key string, so both must stay identical.
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        if (!(context instanceof Activity)) {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
            // activity from a context that is not an activity.
            intent.addFlags(268435456);
        }
        k0_2 utils = c3.l_2.A.c;
        k0_2.p(context, intent);
    }

    @Override
    public final void b(o_2 context, boolean z) {
    }

    @Override
    public final l1.d_2 c(l1.b_2 configuration) {
        m1.e_2 helper = new m1.e_2(configuration.a, configuration.b, configuration.c, configuration.d);
        return helper;
    }

    @Override
    public final e4.d_2 d(Context context, String str, e4.c_2 versions) {
        e4.d_2 selection;
        switch (mode) {
            case 25:
                selection = new e4.d_2();
                // Mode 25 skips f when e is non-zero. When both are zero, c keeps its initial
                // value.
                if ((selection.a = versions.e(context, str)) != 0) {
                    selection.c = -1;
                } else if ((selection.b = versions.f(context, str, true)) != 0) {
                    selection.c = 1;
                }
                return selection;

            case 26:
                selection = new e4.d_2();
                selection.a = versions.e(context, str);
                selection.b = versions.f(context, str, true);
                int i = selection.a;
                int i2 = selection.b;
                if (i == 0 && i2 == 0) {
                    selection.c = 0;
                    return selection;
                } else if (i >= i2) {
                    selection.c = -1;
                    return selection;
                } else {
                    selection.c = 1;
                    return selection;
                }

            default:
                selection = new e4.d_2();
                selection.a = versions.e(context, str);
                selection.b = versions.f(context, str, true);
                int i1 = selection.a;
                int i21 = selection.b;
                if (i1 == 0 && i21 == 0) {
                    selection.c = 0;
                    return selection;
                } else if (i21 >= i1) {
                    selection.c = 1;
                    return selection;
                } else {
                    selection.c = -1;
                    return selection;
                }
        }
    }

    @Override
    public final int e(Context context, String str) {
        return e4.f_2.a(context, str);
    }

    @Override
    public final int f(Context context, String str, boolean z) {
        return e4.f_2.d(context, str, z);
    }

    @Override
    public final boolean h(o_2 context) {
        return false;
    }

    @Override
    public final Object j_4(Object obj) {
        switch (mode) {
            case 17:
                int i = au.n;
                if (obj == null) {
                    return null;
                }
                // A binder living in this process returns its own implementation, and any other
                // binder is wrapped in a proxy. A null binder gives null.
                IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                if (queryLocalInterface instanceof bu) {
                    return (bu) queryLocalInterface;
                }
                return new zt((IBinder) obj);

            case 18:
                if (obj == null) {
                    return null;
                }
                IInterface queryLocalInterface1 = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                if (queryLocalInterface1 instanceof f0_2) {
                    return (f0_2) queryLocalInterface1;
                }
                return new f0_2((IBinder) obj);

            case 19:
                int j = ak.n;
                if (obj == null) {
                    return null;
                }
                IInterface queryLocalInterface2 = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
                if (queryLocalInterface2 instanceof bk) {
                    return (bk) queryLocalInterface2;
                }
                return new zj((IBinder) obj);
        }
        int k = mq.n;
        if (obj == null) {
            return null;
        }
        IInterface queryLocalInterface3 = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        if (queryLocalInterface3 instanceof nq) {
            return (nq) queryLocalInterface3;
        }
        return new lq((IBinder) obj);
    }

    public InputFilter[] getInputFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // 64 is GET_SIGNATURES. Without it the signatures array is not filled.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public void setPaused(boolean z) {
    }

    public void setHidden(boolean z) {
    }

    public void setViewFlag(View v, int d) {
        // The field lookup is tried only once. After a failure viewFlagsField stays null, and
        // every later call does nothing.
        if (!optimizeViewFlag) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }

            optimizeViewFlag = true;
        }

        if (viewFlagsField != null) {
            try {
                int an = viewFlagsField.getInt(v);
                // -13 clears the bits worth 12. d is then ORed without a mask, so any other bits
                // it carries are set too.
                int an2 = an & -13;
                viewFlagsField.setInt(v, an2 | d);
            } catch (IllegalAccessException e) {
            }
        }

    }

    /**
     * This constructor skips the storage check and folder setup, so $context is not needed.
     */
    public CompatHelper(int mode, Object ignored) {
        this.mode = mode;
    }
}
