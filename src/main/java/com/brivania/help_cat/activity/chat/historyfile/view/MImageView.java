/*
 * An ImageView that, after each measure pass, reports its measured width and height to an optional
 * listener, so callers can act on the size layout actually gave it.
 */
package com.brivania.help_cat.activity.chat.historyfile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MImageView extends ImageView {

    /**
     * Null means no callback.
     */
    private OnMeasureListener measureListener;

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first so that getMeasuredWidth and getMeasuredHeight hold this pass's
        // values. The listener may fire many times, once per measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measureListener != null) {
            measureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setOnMeasureListener(OnMeasureListener measureListener) {
        this.measureListener = measureListener;
    }
}
