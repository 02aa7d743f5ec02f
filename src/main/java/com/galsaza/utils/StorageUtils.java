/*
 * getStoragePath fills the path lazily on first use, so callers need not call init first. Calling
 * init again picks the folder afresh.
 */
package com.galsaza.utils;

import android.content.Context;

import com.galsaza.app.WAApplication;

import java.io.File;

/**
 * The app's storage folder: on external storage when it is there, else in the private files
 * folder. init() picks and creates it; it needs WAApplication.instance.
 */
public final class StorageUtils {
    private static String storagePath;

    public static void init() {
        Context context = WAApplication.instance;
        // This returns null when shared storage is unavailable, which is the case the fallback
        // covers.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        storagePath = dir.getAbsolutePath();
    }

    public static String getStoragePath() {
        if (storagePath == null) {
            init();
        }
        return storagePath;
    }
}
