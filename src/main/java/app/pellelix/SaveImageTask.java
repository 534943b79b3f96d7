/*
 * The editor activity starts this task when the user saves. onPreExecute snapshots mainLayout into
 * the bitmap field and shows a non-cancelable progress dialog. doInBackground writes that bitmap
 * to the file from CompatHelper and returns the file's absolute path or null. On success,
 * onPostExecute passes the file to the media scanner and shows a non-cancelable dialog whose
 * buttons use CreationsDialogListener with indices 0 and 1. The bitmap and progressDialog fields
 * carry state between the phases, so they depend on AsyncTask's call order.
 */
package app.pellelix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.R;

import app.imageview.CompatHelper;
import app.imageview.MediaScanListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the editor layout to a bitmap on the UI thread, writes it as a PNG in the background, then
 * offers to show the creations, or says that the image was not saved.
 * onPostExecute dismisses the dialog that onPreExecute creates.
 */
public final class SaveImageTask extends AsyncTask {
    /**
     * Null until onPreExecute runs; dismissed in onPostExecute.
     */
    public Dialog progressDialog;
    /**
     * Written by onPreExecute before the worker starts, and only read afterwards by
     * doInBackground.
     */
    public Bitmap bitmap;
    public final Activity_SetFlagOnFace face;

    public SaveImageTask(Activity_SetFlagOnFace activity) {
        this.face = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Activity_SetFlagOnFace activity = this.face;
        try {
            // Called before the static createImageFile; its return value is discarded.
            CompatHelper.getInstance(activity);
            File createImageFile = CompatHelper.createImageFile();
            // The stream is closed even when the write fails.
            try (FileOutputStream fileOutputStream = new FileOutputStream(createImageFile)) {
                // The quality value 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // This path becomes onPostExecute's argument; each catch below returns null, which
            // leads to the not-saved toast.
            return createImageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            Log.e("path", e2.getMessage());
            return null;
        } catch (Exception e3) {
            // The broad catch turns any other exception into the same null result.
            Log.e("path", e3.getMessage());
            e3.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        super.onPostExecute(str);
        // Dismissed before either branch, so the progress dialog also closes on failure.
        this.progressDialog.dismiss();
        if (str == null) {
            Toast.makeText(this.face, "Image Not Saved!", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScanListener mediaScanListener = new MediaScanListener();
        Activity_SetFlagOnFace activity = this.face;
        // Scanning makes the new file visible to media apps. The null mime type array lets the
        // scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(activity, new String[]{str}, null, mediaScanListener);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Non-cancelable, so the user must choose Yes (index 0 opens the creations screen) or No
        // (index 1 only dismisses).
        builder.setCancelable(false);
        builder.setTitle("Image Saved Successfully!");
        builder.setMessage("Do You Want To See Your Creations?");
        builder.setPositiveButton("Yes", new CreationsDialogListener(activity, 0));
        builder.setNegativeButton("No", new CreationsDialogListener(activity, 1));
        builder.create().show();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Activity_SetFlagOnFace activity = this.face;
        // The layout is drawn here, on the UI thread; doInBackground only writes the bitmap.
        try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 layout needs about 8.3 MB. On
            // OutOfMemoryError this retries with RGB_565 at 2 bytes per pixel, which drops alpha.
            bitmap = Bitmap.createBitmap(activity.mainLayout.getWidth(), activity.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError unused) {
            bitmap = Bitmap.createBitmap(activity.mainLayout.getWidth(), activity.mainLayout.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        activity.mainLayout.draw(canvas);
        Dialog dialog = new Dialog(this.face, R.style.CustomProgressDialogTheme);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // -2 is WRAP_CONTENT for both dimensions, so the window fits the custom progress
            // layout.
            window.setLayout(-2, -2);
        }
        this.progressDialog = dialog;
        dialog.show();
    }
}
