/*
 * Extends ApiCallback with a blocking XPopup loading view. The view is shown in onStart and closed
 * in onError and, unless disabled, in onFinish. Subclasses supply only callBackSuccessStr for the
 * response text. Each callback instance owns its own popup, so one instance tracks one request's
 * loading state.
 */
package com.brivania.help_cat.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.brivania.help_cat.utils.net.ApiCallback;

public abstract class StringDialogCallback extends ApiCallback {
    private ProgressDialog dialog;
    private final LoadingPopupView loadingPopupView;
    /**
     * When false, onFinish leaves the popup on screen, though onError still closes it.
     */
    private boolean isDismissLoading=true;

    public StringDialogCallback(Context context) {
        super(context);

        // Back press and outside touch cannot close this popup, so only this callback's dismiss
        // calls hide it.
        loadingPopupView = new XPopup.Builder(context)
               .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(null)
                .autoDismiss(false)
                .isRequestFocus(false)
                .autoFocusEditText(false)
                .asLoading();
    }

    @Override
    protected abstract void callBackSuccessStr(String res);


    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Dismisses whatever isDismissLoading is set to, so a failed request never leaves the
        // popup up.
        if(loadingPopupView!=null&&loadingPopupView.isShow()){
            loadingPopupView.dismiss();
        }
    }
    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if(!isDismissLoading){
            return;
        }

        if(loadingPopupView!=null&&loadingPopupView.isShow()){
            loadingPopupView.dismiss();
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // The isShow check means a second onStart on the same instance does not show the popup
        // twice.
        if(loadingPopupView!=null&&!loadingPopupView.isShow()){
            loadingPopupView.show();
        }
    }
    /**
     * This constructor does not set dismissOnBackPressed or dismissOnTouchOutside, so the XPopup
     * defaults apply to them.
     */
    public StringDialogCallback(Context context,boolean isDismissLoading) {
        super(context);
        this.isDismissLoading=isDismissLoading;

       loadingPopupView = new XPopup.Builder(context)

                .popupAnimation(null)
                .autoDismiss(false)
                .isRequestFocus(false)
                .autoFocusEditText(false)
                .asLoading();
    }
}
