/*
 * Draws an emoji drawable inline in text. The image is centred vertically in its line, and the
 * line's font metrics are set around the image's height. The drawable's bounds must be set before
 * the span is laid out, because both draw and getSize read them.
 */
package com.brivania.help_cat.utils.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiImageSpan extends ImageSpan {

    public EmojiImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public EmojiImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // Saving and restoring the canvas keeps this translation from moving anything drawn after
        // the span.
        canvas.save();
        // center the drawable vertically within the line
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    /**
     * The width is the drawable's right bound. When metrics are requested, half the drawable
     * height plus a quarter of the line height goes above the baseline, and half the height minus
     * a quarter goes below.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int lineHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // Example: a drawable height of 48 and a line height of 40 give top 14 and bottom 34,
            // so the ascent is -34 and the descent is 14.
            int top = drHeight / 2 - lineHeight / 4;
            int bottom = drHeight / 2 + lineHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }
}
