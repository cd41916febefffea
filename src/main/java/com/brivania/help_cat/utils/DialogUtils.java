/*
 * Shows a CustomDialog with the given message as an XPopup, with animation turned off. The timed
 * variant closes itself two seconds after showing, while the plain variant stays open until it is
 * dismissed some other way.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.brivania.help_cat.widget.CustomDialog;

public class DialogUtils {

    public static void showTimedPopup(Context context, String message) {
        BasePopupView popupView = new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CustomDialog(context, message))
                .show();

        // 使用Handler在2秒后关闭弹窗
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The popup is captured from the enclosing call, so each timed popup dismisses
                // only itself.
                popupView.dismiss();
            }
        }, 2000);
    }

    public static void showPopup(Context context, String message) {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CustomDialog(context, message))
                .show();
    }
}
