/*
 * Handles WeChat sign-in in stages. sendWxAuthRequest starts WeChat authorisation. getAccessToken
 * trades the returned code for an access token and openid, then fetchWeiXinUserInfo loads the
 * profile and hands it to the view. login posts the device identifiers and WeChat profile to
 * "/user/login" and stores the returned user in SharedPreferences and, through SessionUtils, in
 * Realm. Separately, loadSecConfigs fetches an encrypted configuration, decrypts it with the
 * stored private token, and saves it through SessionUtils. Callbacks re-check view and its context
 * because a request can finish after the view is gone.
 */
package com.brivania.help_cat.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.been.ConfigDataJsonBeen;
import com.brivania.help_cat.model.been.WXLoginBeen;
import com.brivania.help_cat.model.been.WeiXinInfoBeen;
import com.brivania.help_cat.model.json.ConfigDataBeen;
import com.brivania.help_cat.third.UmengHelper;
import com.brivania.help_cat.utils.CryptoUtils;
import com.brivania.help_cat.utils.DeviceUtils;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.SpUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.WeChatLoginView;
import com.brivania.help_cat.widget.StringDialogCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.UUID;

import com.lzy.okgo.callback.StringCallback;
import io.realm.Realm;

public class WxLoginPresenter extends BasePresenter<WeChatLoginView> {

    /**
     * Takes the code delivered after sendWxAuthRequest and builds the OAuth access-token URL from
     * the app id, secret and that code, then parses the token and openid from the reply.
     */
    public void getAccessToken(final Context context, String code) {

        String url = "https://api.weixin.qq.com/sns/oauth2/access_token" + "?appid=" + "YOUR_WX_APP_ID" +
                "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        // Tagging with this presenter lets OkGo cancel its requests together by tag.
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(this);
        request.execute(new StringDialogCallback(context) {
            @Override
            protected void callBackSuccessStr(String wsl) {
                Log.e("getAccessToken", "getAccessToken response received");
                JSONObject jObj = JSON.parseObject(wsl);
                String accessToken = jObj.getString("access_token");
                String openId = jObj.getString("openid");
                // A reply without an openid ends the flow here, and the view gets no error
                // message.
                if (!TextUtils.isEmpty(openId)) {
                    fetchWeiXinUserInfo(accessToken, openId);
                }
            }
        });
    }

    //获取用户个人信息
    private void fetchWeiXinUserInfo(String accessToken, String openId) {
        // The access token and openid from getAccessToken both go into the query string, so this
        // only runs after that exchange succeeds.
        String url = "https://api.weixin.qq.com/sns/userinfo" + "?access_token=" + accessToken + "&openid=" + openId;
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonStr = response.body();
                        Log.e("getUserInfor", "getUserInfor = " + jsonStr);
                        WeiXinInfoBeen userInfo = JSON.parseObject(jsonStr, WeiXinInfoBeen.class);
                        // fastjson returns null for a null or empty body, which is reported to the
                        // view as an authorisation failure.
                        if (userInfo == null) {//授权失败
                            view.showWeChatError("授权失败");
                            return;
                        }
                        if (view != null) {
                            view.showWeChatInfo(userInfo);
                        }
                    }
                });
    }

    public void sendWxAuthRequest(Activity activity, IWXAPI wxapi) {
        //微信授权
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what allows the later token to be used at the userinfo
        // endpoint. WeChat hands state back unchanged with the result.
        req.scope = "snsapi_userinfo";
        req.state = "bbbl_wx_login_test";
        if (null != wxapi) {
            wxapi.sendReq(req);
        } else {
            Toast.makeText(activity, "微信认证走丢了，跳转至登陆界面，请尝试再次登陆", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns without sending anything when the view or its context is missing, since the request
     * JSON and the callback both need view.getContext().
     */
    public void login(Context context, String wx_open_id, final Realm realm,
                      String wx_headpoto, String wx_nick_name) {
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        String deviceId = DeviceUtils.getAndroidId(context);//设备id
        String deviceToken = DeviceUtils.readStoredId(context);
        // The stored id is created once and persisted, so later logins send the same value. For
        // example, a first run writes a fresh UUID and a second run reads it back.
        if (TextUtils.isEmpty(deviceToken)) {//创建一个存储的id
            deviceToken = UUID.randomUUID().toString();
            DeviceUtils.saveStoredId(deviceToken, context);
        }
        String umeng_device_token = UmengHelper.INSTANCE.getDeviceToken(context);
        String macAddress = DeviceUtils.getMacAddress(context);
        String jsonStr = RequestJsonBuilder.buildLoginJson(
                "2", deviceId, "", wx_open_id,
                macAddress, deviceToken, umeng_device_token, wx_headpoto,
                view.getContext(), wx_nick_name
        );
        // The same login body is parsed twice in the callback. UserLoginModel supplies the user
        // data to store, and WXLoginBeen supplies code, msg and login status.
        ApiClient.getInstance().postWithDialog(context, "/user/login", jsonStr, new StringDialogCallback(view.getContext()) {

            @Override
            protected void callBackBodyStr(String s) {
                if (view == null) {
                    return;
                }
                if (view.getContext() == null) {
                    return;
                }
                final UserLoginModel loginModel = JSON.parseObject(s, UserLoginModel.class);
                WXLoginBeen wxLoginBeen = JSON.parseObject(s, WXLoginBeen.class);
                // Code 1 is treated as success. The view is told first, then the user info JSON is
                // written under SP_KEY_USER_INFO, and the Realm save is skipped only when the
                // login status is -2.
                if (wxLoginBeen.code == 1) {
                    // 登录成功
                    view.showWeChatLoginResult(wxLoginBeen);
                    String userInfoStr = JSON.toJSONString(loginModel.getData().getUserInfo());
                    Log.i("jc", "wxlogin userInfoStr：" + userInfoStr);
                    SPUtils.getInstance("newxzk").put("SP_KEY_USER_INFO", userInfoStr);
                    if (wxLoginBeen.getData().getLoginStatus() != -2) {
                        saveLoginInfo(loginModel, realm);
                    }
                } else if (!TextUtils.isEmpty(wxLoginBeen.msg)) {
                    view.showWeChatError(wxLoginBeen.msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view == null) {
                    return;
                }
                if (view.getContext() == null) {
                    return;
                }
                view.showWeChatError(response.message());
            }

            @Override
            protected void callBackSuccessStr(String s) {


            }
        });
    }

    /**
     * 配置相关接口，需解密调用
     */
    public void loadSecConfigs() {
        // Needs an attached view for its context. The request carries an empty parameter string.
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        ApiClient.getInstance().get(view.getContext(), "/config/getSecConfigs", "", new ApiCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String wsl) {
                // The body is parsed before the view check, so the parse also runs for a detached
                // view. The result is only used while the view is attached.
                ConfigDataBeen configBeen = JSON.parseObject(wsl, ConfigDataBeen.class);
                if (view == null) {
                    return;
                }
                if (view.getContext() == null) {
                    return;
                }
                String config = configBeen.getConfig();
                String configStr = null;
                // An empty config field means nothing is saved. If decryption throws, configStr
                // stays null, the stack trace is printed, and the emptiness check below skips the
                // save.
                if (!TextUtils.isEmpty(config)) {
                    try {
                        String privateToken = SpUtils.getPrivateToken(view.getContext());
                        configStr = CryptoUtils.decryptDesEde(config, privateToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("configStr", "configStr=  " + configStr);
                    if (!TextUtils.isEmpty(configStr)) {
                        ConfigDataJsonBeen mconfigDataJsonBeen = JSON.parseObject(configStr, ConfigDataJsonBeen.class);
                        SessionUtils.saveConfigData(mconfigDataJsonBeen);
                    }
                }
            }
        });
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onViewAttached() {

    }

    /**
     * Delegates persistence of the logged-in user to SessionUtils with the Realm passed into
     * login.
     */
    private void saveLoginInfo(UserLoginModel loginModel, Realm realm) {
        SessionUtils.saveLoginUserInfo(loginModel, realm);
    }
}
