package com.brivania.help_cat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ScrollControlViewPager under the name the editor screens use; setNoScroll(true) stops swiping.
 */
public class NoScrollViewPager extends ScrollControlViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        setScroll(!noScroll);
    }
}
