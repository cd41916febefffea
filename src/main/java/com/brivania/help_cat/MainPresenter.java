/*
 * Loads data for MainActivity through the shared API client. One request decides whether the
 * red-envelope popup is shown, and the other stores the wallet and invite values from the
 * user-center response in preferences for later pages.
 */
package com.brivania.help_cat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.json.red_envelopes.GetIsRedEnvelopesBeen;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;

class MainPresenter extends BasePresenter<MainView>{
    private static final String TAG = "c";

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    public void loadRedEnvelopeStatus() {
        // Skips the request without a context or stored token; the response arrives later, so the
        // view is null-checked before the parsed result is handed back.
        if (view.getContext() == null)
            return;
        if (TextUtils.isEmpty(SPUtils.getInstance("newxzk")
                .getString("token", "")))
            return;
        ApiClient.getInstance().get(view.getContext(), "/user/isGetUserRed", "",
                new ApiCallback(
                        view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String responseString) {
                        GetIsRedEnvelopesBeen result = JSON.parseObject(responseString
                                , GetIsRedEnvelopesBeen.class);
                        if (view != null) {
                            view.showRedEnvelopePopup(result);
                        }
                    }

                });
    }

    public void loadUserCenter() {
        // The mine tab stores the same urls, but the invite page can be opened before it loads.
        if (!SessionUtils.isLogin())
            return;
        ApiClient.getInstance().get(view.getContext(), "/user/userCenter", "",
                new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String responseString) {
                        // Stored under fixed keys; MainActivity reads SP_KEY_INVITE when a bus
                        // event asks for the invite page.
                        SPUtils.getInstance("newxzk").put("SP_KEY_WALLET", JSON.parseObject(responseString).getString("wallet"));
                        SPUtils.getInstance("newxzk").put("SP_KEY_INVITE", JSON.parseObject(responseString).getString("invite"));
                    }
                });
    }
}
