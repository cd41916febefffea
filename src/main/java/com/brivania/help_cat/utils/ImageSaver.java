package com.brivania.help_cat.utils;

import android.graphics.Bitmap;

import com.brivania.help_cat.constant.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps extracted video thumbnails as PNG files where ThumbnailLoader looks them up. */
public class ImageSaver {

    /** Writes bitmap to PicturesDirectory/baseName.png; a null bitmap or a failed write saves nothing. */
    public static void saveBitmap(Bitmap bitmap, String baseName) {
        if (bitmap == null) return;
        File file = new File(AppConstants.PicturesDirectory, baseName + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
