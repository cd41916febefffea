/*
 * Wraps the androidx ViewPager with one flag that gates touch handling. While the flag is false,
 * both touch callbacks return false before ViewPager sees the event, so dragging never changes
 * pages.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off with {@link #setScroll(boolean)}.
 */
public class ScrollControlViewPager extends ViewPager {

    private final String TAG = ScrollControlViewPager.class.getSimpleName();
    /**
     * Starts true, so swiping works until setScroll(false) is called.
     */
    private boolean scroll = true;

    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views keep every gesture, so the pager never takes over a
        // drag.
        if (!scroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining here means ViewPager's own drag and fling logic never runs while swiping is
        // off.
        if (!scroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // These overrides pass straight through, so code can still switch pages while touch paging
        // is disabled.
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
