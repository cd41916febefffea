/*
 * Glide transformation that crops a bitmap to a circle and strokes a ring of the given width and
 * color along its edge. Equality, the hash and the disk cache key all come from the class id plus
 * width and color, so Glide shares cached results only between transformations that draw the same
 * ring.
 */
package com.brivania.help_cat.widget.discussionavatarview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops to a circle and rings it with a border borderWidth pixels wide.
 */
public class CropCircleWithBorderTransformation extends BitmapTransformation {
    private static final String ID = "com.brivania.help_cat.widget.discussionavatarview.CropCircleWithBorderTransformation";
    private final int borderWidth;
    private final int borderColor;

    public CropCircleWithBorderTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop returns a pooled square bitmap sized to the smaller of outWidth and
        // outHeight, and the ring is drawn onto it in place.
        Bitmap bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        // A stroke is centered on its path, so the radius shrinks by half the width to keep the
        // ring inside: a 100 px image with borderWidth 10 gets radius 45 and paints from 40 to 50.
        new Canvas(bitmap).drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must change whenever width or color does, or Glide would serve a cached bitmap with the
        // old ring.
        messageDigest.update((ID + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropCircleWithBorderTransformation
                && ((CropCircleWithBorderTransformation) o).borderWidth == borderWidth
                && ((CropCircleWithBorderTransformation) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Built from the same fields equals compares, so equal transformations hash alike.
        return (ID + borderWidth + borderColor).hashCode();
    }
}
