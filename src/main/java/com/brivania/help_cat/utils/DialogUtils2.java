/*
 * Builds and shows XPopup dialogs for the app: one-button tips, follow or confirm dialogs with
 * optional cancel callbacks and custom button labels, bottom task-time pickers, an invitation
 * popup and a version-check popup. Each helper follows the same pattern: it configures an
 * XPopup.Builder, wraps a new popup instance with asCustom, casts the result back to the concrete
 * popup type, attaches callbacks and text, and calls show(). The invitation popup is gated by a
 * flag on the App instance, so it appears at most once while that flag stays true.
 * ensureVoicePlayEnabled shows nothing and only writes user preferences.
 */
package com.brivania.help_cat.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.brivania.help_cat.App;
import com.brivania.help_cat.widget.pop.BottomTaskTimeChoicePopup;
import com.brivania.help_cat.widget.pop.CheckVersionPop;
import com.brivania.help_cat.widget.pop.FollowCancelDialog;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.brivania.help_cat.widget.pop.GetInvitationPop;
import com.brivania.help_cat.widget.pop.TipOneButDialog;

/**
 * Description: 弹窗工具类
 */
public class DialogUtils2 {
    /**
     * 显示单按钮提示弹窗
     */
    public static void showTipDialog(Context context, String content, TipOneButDialog.OnButSureOnClick onButSureOnClick) {
        // asCustom returns the generic popup view, so the cast back to TipOneButDialog is needed
        // to reach setOnButSureOnClick. The cast holds because the object passed in is a
        // TipOneButDialog.
        TipOneButDialog tipOneButDialog = (TipOneButDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new TipOneButDialog(context,content));
        // The callback and any text are set before show(). Every dialog helper here follows this
        // order except the two task-time pickers.
        tipOneButDialog.setOnButSureOnClick(onButSureOnClick);
        tipOneButDialog.show();
    }

public static void showTipDialogWithTitle(Context context, String content, String title, TipOneButDialog.OnButSureOnClick onButSureOnClick) {
    // Same as showTipDialog, but the three-argument constructor takes the title before the
    // content, the reverse of this method's parameter order.
    TipOneButDialog tipOneButDialog = (TipOneButDialog) new XPopup.Builder(context)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(new TipOneButDialog(context,title, content));
    tipOneButDialog.setOnButSureOnClick(onButSureOnClick);
    tipOneButDialog.show();
}

    public static void showTipDialogWithConfirm(Context context, String content, TipOneButDialog.OnButSureOnClick onButSureOnClick) {
        TipOneButDialog tipOneButDialog = (TipOneButDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new TipOneButDialog(context,content));
        tipOneButDialog.setOnButSureOnClick(onButSureOnClick);
        // Replaces the button label with a fixed string; the content and callback are handled as
        // in showTipDialog.
        tipOneButDialog.setSureContent("\u77e5\u9053\u4e86");
        tipOneButDialog.show();
    }

    public static void showInvitationPop(Context context) {
        // A null context returns before the flag is touched, so a later call with a valid context
        // can still show the popup.
        if(context == null) return;
        // The App-level invitationPopShown flag is read and set inside this block. Nothing here
        // sets it back to false, so once it is true every later call skips the popup.
        synchronized (Boolean.valueOf(App.getInstance().invitationPopShown)) {
            if (!App.getInstance().invitationPopShown) {
                // The flag is set before the popup is built, so it stays true even if building or
                // showing the popup throws.
                App.getInstance().invitationPopShown = true;
                GetInvitationPop invitationPop = (GetInvitationPop) new XPopup.Builder(context)
                        .dismissOnBackPressed(true)
                        .asCustom(new GetInvitationPop(context));
                invitationPop.show();
            }
        }
    }

    /**
     * Turns on IM voice play when it is off, recording it both through UserUtils and as the
     * boolean "VoicePlay" in the "newxzk" SPUtils store. Then, for logged-in users only, it sets
     * the new-user-install flag when that flag is not already set. Both steps write only when the
     * current value is false, so repeated calls change nothing after the first.
     */
    public static void ensureVoicePlayEnabled(Context context){
        //无论有没有声音都开启
        if(!UserUtils.isIMPlayMode()){
            UserUtils.setIMPlayMode(true);
            SPUtils.getInstance("newxzk").put("VoicePlay",true);
        }
        // Logged-out users stop here, so the install flag below is written only for a logged-in
        // user.
        if(!UserUtils.isLoggedIn()){
            return;
        }
        if(!UserUtils.isNewUserInstall()){
            UserUtils.setNewUserInstallApp(true);
        }
    }

    public static void showTaskTimeChoice(Context context, int currentChoiceType, BottomTaskTimeChoicePopup.ChoiceTimeClick choiceTimeClick){
        // The picker is shown first and only then given the current choice and the click listener,
        // so those two setters act on a popup that is already displayed.
        BottomTaskTimeChoicePopup bottompicpopup = (BottomTaskTimeChoicePopup) new XPopup.Builder(context)
                .asCustom(new BottomTaskTimeChoicePopup(context));
        bottompicpopup.show();
        bottompicpopup.setAdapterRefreshData(currentChoiceType);
        bottompicpopup.setOnPicChoiceClick(choiceTimeClick);
    }

    /**
     * Same as showTaskTimeChoice, plus setIsModifyTaskAndMatchingAuditTimeType, which receives
     * isModify and timeType after the picker is shown and its current choice is set.
     */
    public static void showTaskTimeChoiceModify(Context context, int currentChoiceType,boolean isModify,String timeType,  BottomTaskTimeChoicePopup.ChoiceTimeClick choiceTimeClick){
        BottomTaskTimeChoicePopup bottompicpopup = (BottomTaskTimeChoicePopup) new XPopup.Builder(context)
                .asCustom(new BottomTaskTimeChoicePopup(context));
        bottompicpopup.show();
        bottompicpopup.setAdapterRefreshData(currentChoiceType);
        bottompicpopup.setIsModifyTaskAndMatchingAuditTimeType(isModify,timeType);
        bottompicpopup.setOnPicChoiceClick(choiceTimeClick);
    }

    public static void showFollowDialog(Context context, String content, FollowDialog.FollowOnClick followOnClick) {
        FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new FollowDialog(context,content));
        followDialog.setFollowOnClick(followOnClick);
        followDialog.show();
    }

    /**
     * Like showFollowDialog, but also registers a separate cancel callback; showFollowDialog
     * registers none.
     */
    public static void showFollowDialogWithCancel(Context context, String content, FollowDialog.FollowOnClick followOnClick, FollowDialog.FollowOnClickCancel onClickCancel) {
        FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new FollowDialog(context,content));
        followDialog.setFollowOnClick(followOnClick);
        followDialog.setFollowOnClickCancel(onClickCancel);
        followDialog.show();
    }


    public static void showForceUpdateFollowDialog(Context context,String content,boolean isMustUpdate, FollowDialog.FollowOnClick followOnClick) {
        FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new FollowDialog(context,content));
        followDialog.setFollowOnClick(followOnClick);
        followDialog.setForceUpdate(isMustUpdate);
        followDialog.show();
    }

    public static void showFollowDialogWithButtons(Context context, String content, String okButtonText, String cancelButtonText, FollowDialog.FollowOnClick followOnClick) {
        FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new FollowDialog(context,content));
        followDialog.setFollowOnClick(followOnClick);
        // Sets both button labels on FollowDialog with only the confirm callback. Unlike
        // showFollowCancelDialog, no cancel handler is attached.
        followDialog.setCancelContent(cancelButtonText);
        followDialog.setSureContent(okButtonText);
        followDialog.show();
    }

    /**
     * The only follow-dialog helper that sets a title, both labels and both callbacks together.
     * The title is applied after the constructor has taken the content.
     */
    public static void showFollowDialogWithTitle(Context context, String title, String content, String okButtonText,String cancelButtonText, FollowDialog.FollowOnClick followOnClick, FollowDialog.FollowOnClickCancel onClickCancel) {
        FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new FollowDialog(context,content));
        followDialog.setFollowOnClick(followOnClick);
        followDialog.setFollowOnClickCancel(onClickCancel);

      followDialog.setCancelContent(cancelButtonText);
      followDialog.setSureContent(okButtonText);
        followDialog.setTitle(title);
        followDialog.show();
    }

    /**
     * Uses FollowCancelDialog, whose single FollowSureAndCancelOnClick listener is registered
     * through setFollowOnClick in place of FollowDialog's separate confirm and cancel callbacks.
     */
    public static void showFollowCancelDialog(Context context, String content,String okButtonText, String cancelButtonText,FollowCancelDialog.FollowSureAndCancelOnClick followSureAndCancelOnClick) {
        FollowCancelDialog followDialog = (FollowCancelDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new FollowCancelDialog(context,content));
        followDialog.setFollowOnClick(followSureAndCancelOnClick);
        followDialog.setCancelContent(cancelButtonText);
        followDialog.setSureContent(okButtonText);
        followDialog.show();
    }

    public static void showRechargeDialog(Context context, String content, FollowDialog.FollowOnClick followOnClick) {
        // showRechargeDialog and showTaskDialog differ only in this fixed OK label. Both use the
        // same fixed cancel label and register no cancel callback.
        String okButtonText = "\u53bb\u5145\u503c";
        String cancelButtonText = "\u518d\u770b\u770b";
        FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new FollowDialog(context,content));
        followDialog.setFollowOnClick(followOnClick);
      followDialog.setCancelContent(cancelButtonText);
      followDialog.setSureContent(okButtonText);
        followDialog.show();
    }


    public static void showTaskDialog(Context context, String content, FollowDialog.FollowOnClick followOnClick) {
        String okButtonText = "\u53bb\u505a\u4efb\u52a1";
        String cancelButtonText = "\u518d\u770b\u770b";
        FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new FollowDialog(context,content));
        followDialog.setFollowOnClick(followOnClick);
      followDialog.setCancelContent(cancelButtonText);
      followDialog.setSureContent(okButtonText);
        followDialog.show();
    }


    public static void showFollowDialogWithText(Context context, String content, int startText, int endText, FollowDialog.FollowOnClick followOnClick) {
    FollowDialog followDialog = (FollowDialog) new XPopup.Builder(context)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(new FollowDialog(context,content));
    followDialog.setFollowOnClick(followOnClick);
  // HTML parsing of the content is turned off, and the integer startText and endText values are
  // passed to the dialog unchanged.
  followDialog.setHtmlAnalysis(false);
  followDialog.setEndText(endText);
  followDialog.setStartText(startText);
    followDialog.show();
}

    /**
     * Builds the version popup, sets its message and whether the update is forced, and shows it.
     */
    public static void showCheckVersionPop(Context context, String info, boolean isForce) {
        // Outside touches and back presses are disabled whatever isForce is; isForce reaches the
        // popup only through setForceUpdateVersion.
        CheckVersionPop checkVersionPop = (CheckVersionPop) new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CheckVersionPop(context));
            checkVersionPop.setContentMsgTip(info);
            checkVersionPop.setForceUpdateVersion(isForce);
            checkVersionPop.show();
    }
}
