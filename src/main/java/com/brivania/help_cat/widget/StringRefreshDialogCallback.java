/*
 * Extends OkGo's StringCallback with an optional XPopup loading view. The view shows in onStart
 * only when isShowLoading is true and is dismissed in both onError and onFinish. The one-argument
 * constructor leaves isShowLoading false, so that form never shows the popup, although the popup
 * is still built.
 */
package com.brivania.help_cat.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.callback.StringCallback;

public abstract class StringRefreshDialogCallback extends StringCallback {
    private ProgressDialog dialog;
    private final LoadingPopupView loadingPopupView;
    /**
     * Defaults to false; only the two-argument constructor sets it.
     */
    private boolean isShowLoading;
    public StringRefreshDialogCallback(Context context) {

        // Back press and outside touch cannot close the popup, though this constructor's callbacks
        // never show it.
        loadingPopupView = new XPopup.Builder(context)
               .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(null)
                .autoDismiss(false)
                .asLoading();
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if(loadingPopupView!=null&&loadingPopupView.isShow()){
            loadingPopupView.dismiss();
        }

    }
    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Unlike StringDialogCallback, there is no flag here, so finishing always closes the
        // popup.
        if(loadingPopupView!=null&&loadingPopupView.isShow()){
            loadingPopupView.dismiss();
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
       // isShowLoading is checked together with isShow, so the popup appears only when requested
       // and not already visible.
       if(loadingPopupView!=null&&!loadingPopupView.isShow()&&isShowLoading){
            loadingPopupView.show();
        }
    }
    public StringRefreshDialogCallback(Context context,boolean isShowLoading) {
        this.isShowLoading=isShowLoading;
        // Back press and outside-touch dismissal keep the XPopup defaults here.
        loadingPopupView = new XPopup.Builder(context)
                .popupAnimation(null)
                .autoDismiss(false)
                .asLoading();
    }
}
