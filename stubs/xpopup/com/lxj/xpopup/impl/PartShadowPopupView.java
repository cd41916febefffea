// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): a drop-down popup that covers the
// screen below the view given to XPopup.Builder.atView, its content full width at the top of that part
// and the shadow beneath; the screen above stays uncovered and touchable.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams overlayParams(ViewGroup decor) {
        FrameLayout.LayoutParams params = super.overlayParams(decor);
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(at);
            decor.getLocationInWindow(origin);
            params.topMargin = at[1] - origin[1] + atView.getHeight();
        }
        return params;
    }

    @Override
    protected FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromTop;
    }
}
