/*
 * Storage-permission helpers for the photo screens: one checks access at runtime, one requests it,
 * and the request code routes the answer to the activity's onRequestPermissionsResult.
 */
package com.lanvirel.afghan.flag.face;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

public class DangerousPermissions {
    // Used for permission request
    public static final int CALLBACK_RW_PERMISSION = 1;

    /**
     * Below API 23 permissions are granted at install, so it returns true; from 23 it asks
     * checkPermissions, passing WRITE_EXTERNAL_STORAGE for both arguments.
     */
    public static boolean isRWPermissionsGranted(Context context) {
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= 23) {
            granted = checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT < 23) {
            // Pre-M just return "granted"
            granted = true;
        }

        return granted;
    }

    /**
     * ANDs every check result; with no arguments it returns true.
     */
    private static boolean checkPermissions(Context context, String... permissionsId) {
        boolean permissions = true;
        for (String p : permissionsId) {
            permissions = permissions && ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        return permissions;
    }

    /**
     * Requests READ then WRITE storage under code 1; the grant array keeps that order.
     */
    public static void requestRWPermission(AppCompatActivity appCompatActivity) {
        ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CALLBACK_RW_PERMISSION);
    }


}
