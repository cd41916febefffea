/*
 * An ImageSpan that sizes the text line to its drawable and draws the drawable vertically centred
 * in that line instead of on the baseline.
 */
package com.brivania.help_cat.utils.keyboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
  public CenteredImageSpan(Drawable b) {
    super(b);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    Drawable b = getDrawable();
    canvas.save();
    int transY;
    // The drawable's height is taken from its bounds bottom: a line top of 0, a line bottom of 60
    // and a bounds bottom of 40 give transY = (60 - 40) / 2 + 0 = 10.
    transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
    canvas.translate(x, transY);
    b.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    Drawable d = getDrawable();
    Rect rect = d.getBounds();
    if(fm != null){
      Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
      int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
      int drHeight = rect.bottom - rect.top;

      // The drawable height is split around the baseline and shifted by a quarter of the font
      // height: a drawable of 60 and a font of 40 give an ascent of -40 and a descent of 20.
      int top = drHeight/2 - fontHeight/4;
      int bottom = drHeight/2 + fontHeight/4;

      fm.ascent = -bottom;
      fm.top = -bottom;
      fm.bottom = top;
      fm.descent = top;
    }
    return rect.right;
  }
  public CenteredImageSpan(Context context, int resourceId){
    super(context,resourceId);
  }
}
