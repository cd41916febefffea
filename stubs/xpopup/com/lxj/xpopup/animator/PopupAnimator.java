// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): the entrance animation of a popup's content.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    protected static final int DURATION = 250;
    public View targetView;
    public PopupAnimation popupAnimation;

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.popupAnimation = popupAnimation;
    }

    /** Puts the view where the animation starts. */
    public abstract void initAnimator();

    /** Moves the view to its resting place. */
    public abstract void animateShow();
}
