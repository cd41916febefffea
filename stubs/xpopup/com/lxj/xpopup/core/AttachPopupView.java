// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): a popup whose content hangs below
// the view given to XPopup.Builder.atView, or above it when there is more room there.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class AttachPopupView extends BasePopupView {
    private boolean showUpToTarget;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    /** The background of the content; null leaves the layout's own. */
    protected Drawable getPopupBackground() {
        return null;
    }

    /** True when the content lies above the target view. */
    protected boolean isShowUpToTarget() {
        return showUpToTarget;
    }

    @Override
    protected FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void place(ViewGroup decor) {
        View content = getPopupContentView();
        Drawable background = getPopupBackground();
        if (background != null) content.setBackground(background);
        View atView = popupInfo.atView;
        // Without atView the content is centred; XPopup throws IllegalArgumentException when an
        // attach popup lacks both atView and a touch point.
        if (atView == null) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(at);
        decor.getLocationInWindow(origin);
        int left = at[0] - origin[0];
        int top = at[1] - origin[1];
        int bottom = top + atView.getHeight();
        int width = decor.getWidth();
        int height = decor.getHeight();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        int contentHeight = content.getMeasuredHeight();
        showUpToTarget = bottom + contentHeight > height && top > height - bottom;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(left, width - content.getMeasuredWidth()));
        params.topMargin = showUpToTarget ? Math.max(0, top - contentHeight) : bottom;
        content.setLayoutParams(params);
    }

    /**
     * Slides in from the top even when the content sits above its target; XPopup scales it out
     * from the target's side.
     */
    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromTop;
    }
}
