/*
 * Runs WeChat sign-in for the attached login view. loginWithWeChat asks the WeChat app for an
 * authorization code. bindWeChat later posts a received code together with a user id to the bind
 * endpoint. When the reply's code is 1, the returned login model is stored through SessionUtils
 * with the default Realm and then shown; any other outcome reaches the view as an error message.
 */
package com.brivania.help_cat.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.UserLoginView;
import com.brivania.help_cat.widget.StringDialogCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.realm.Realm;

public class LoginPresenter2 extends BasePresenter<UserLoginView> {

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    public void bindWeChat(Context context, String code, String userId){
        // Both guards return silently because the dialog callback below is built from the view's
        // context. The context parameter itself is never read.
        if (view == null)return;
        if (view.getContext() == null)return;
        Log.i("WxLogin","wx_Code received");

        String json = RequestJsonBuilder.buildUserCodeJson(code,userId);

        ApiClient.getInstance().postWithDialog(view.getContext(), "/user/bindWx", json, new StringDialogCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String callBackStr) {

            }

            @Override
            protected void callBackBodyStr(String callBackStr) {
                // Only a reply code of 1 counts as success. The view check comes after parsing, so
                // a reply that arrives after the view detached is parsed and then dropped.
                UserLoginModel userLoginModel = JSON.parseObject(callBackStr,
                        UserLoginModel.class);
                if(view != null){
                    if(userLoginModel.code==1){
                        // The session is saved before the view is notified, so the stored login
                        // already exists when showLoginResult runs.
                        saveUserLoginModel(userLoginModel,Realm.getDefaultInstance());
                        view.showLoginResult(userLoginModel);
                    }else {
                        view.showLoginError(userLoginModel.msg);
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures reach the view through the same showLoginError path as
                // a rejected bind, using the response message.
                if(view != null)view.showLoginError(response.message());
            }

        });
    }

    public void loginWithWeChat(Activity activity, IWXAPI WXApi){

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // State is a fixed string sent with the request; WeChat returns it unchanged with the
        // authorization response.
        req.state = "bbbl_wx_login_test";
        // Without an API instance nothing is sent, and the user only sees a long toast.
        if(WXApi != null){
            WXApi.sendReq(req);//调起微信登录页面
        }else{
            Toast.makeText(activity, "微信认证走丢了，跳转至登陆界面，请尝试再次登陆", Toast.LENGTH_LONG).show();

        }
    }

    private void saveUserLoginModel(UserLoginModel userLoginModel, Realm realm){
        SessionUtils.saveLoginUserInfo(userLoginModel,realm);
    }

}
