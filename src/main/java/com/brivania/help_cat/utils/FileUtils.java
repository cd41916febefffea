/*
 * Turns picked content uris into file paths and unpacks zip streams into a folder, both through
 * one buffered copy loop. getPathFromUri tries the media store's data column first, and copies the
 * content into the cache folder only when that gives nothing. unzip writes each entry under the
 * target folder and makes folders as it goes.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * The file path behind a content uri: the media store's path when it has one, else a copy in
     * the cache folder. null when the uri can't be read.
     */
    public static String getPathFromUri(Uri uri, Context context) {
        // Any failure of the query is swallowed, including a provider without that column, so the
        // copy below still runs.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            copy(in, out);
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Unpacks the zip read from inputStream into dir. */
    public static void unzip(InputStream inputStream, String dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(inputStream)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // An entry name may include subfolders, such as emoticons/smile.png, which is why
                // the parent folders are made below.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // copy stops where the current entry ends, since the zip's read returns -1
                    // there, and the inner try closes only the file, so zip stays open for the
                    // next entry.
                    copy(zip, out);
                }
            }
        }
    }

    /**
     * Moves data in 8 KB chunks until read returns -1, and closes neither stream.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
