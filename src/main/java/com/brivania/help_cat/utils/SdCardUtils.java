/*
 * True only when shared external storage is mounted for reading and writing.
 */
package com.brivania.help_cat.utils;

import android.os.Environment;

public class SdCardUtils {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
