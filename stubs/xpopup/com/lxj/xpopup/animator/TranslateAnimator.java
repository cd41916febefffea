// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): slides the content in from the top or the bottom.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        int h = targetView.getMeasuredHeight();
        targetView.setTranslationY(popupAnimation == PopupAnimation.TranslateFromTop ? -h : h);
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0).setDuration(DURATION).start();
    }
}
