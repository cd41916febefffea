package com.brivania.help_cat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * Draws mark over the bottom-right corner of base, offX and offY pixels in from the edges.
     * null when either bitmap is missing.
     */
    public static Bitmap overlayBottomRight(Bitmap base, Bitmap mark, int offX, int offY) {
        if (base == null || mark == null) return null;
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(mark, base.getWidth() - mark.getWidth() - offX,
                base.getHeight() - mark.getHeight() - offY, null);
        return result;
    }

    /**
     * Saves the bitmap to the gallery and says whether it worked.
     */
    public static void saveBitmapWithPermission(Context context, Bitmap bitmap) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.show(context, uri != null ? "保存成功" : "保存失败");
    }
}
