/*
 * Supplies a concrete layout to the draggable floating button base class. renderView does nothing
 * here, so the layout is shown exactly as inflated.
 */
package com.brivania.help_cat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hzbangbang.hzb.R;

public class DragButton extends AbastractDragFloatActionButton {

    public DragButton(Context context) {
        super(context);
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderView(View view) {
        //可以在这里实现对layout中控件的后期赋值
    }

    /**
     * The base class calls this to get the layout it shows for the button.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_drag_button;
    }
}
