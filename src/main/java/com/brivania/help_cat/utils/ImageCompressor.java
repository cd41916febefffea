package com.brivania.help_cat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import compress.CompressListener;

/**
 * Shrinks a picture before upload: its longer side down to at most MAX_SIDE pixels, saved as a
 * JPEG in the cache folder. The listener gets the copy; it is not called when the file can't be
 * decoded or written.
 */
public class ImageCompressor {
    /** Pictures larger than this are compressed before upload. */
    public static final long MAX_FILE_SIZE = 1024 * 1024;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static void compress(Context context, File file, CompressListener listener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return;
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        listener.compressSuccessListener(context, out);
    }

    public static void compress(Context context, String path, CompressListener listener) {
        compress(context, new File(path), listener);
    }

    public static void compressPath(Context context, String path, CompressListener listener) {
        compress(context, new File(path), listener);
    }

    public static void compressTwice(Context context, File file, CompressListener listener) {
        compress(context, file, listener);
    }

    public static void compressBySize(Context context, File file, CompressListener listener) {
        compress(context, file, listener);
    }
}
