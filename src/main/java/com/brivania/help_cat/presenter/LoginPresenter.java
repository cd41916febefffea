/*
 * Handles login for a TaskResultView: it validates the mobile number and the code or password,
 * gathers device identifiers, and posts a login request whose body or error is handed back to the
 * view. getVerifyCode asks the server to send a code to a mobile number, tagged with the Android
 * id, and passes the reply to showTitle. loadConfig fetches encrypted global settings, decrypts
 * them with a key read from SpUtils, and stores them through SessionUtils. All calls go through
 * the ApiClient singleton, and each handler checks the view and its context again before touching
 * the UI.
 */
package com.brivania.help_cat.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.been.ConfigDataJsonBeen;
import com.brivania.help_cat.model.json.ConfigDataBeen;
import com.brivania.help_cat.third.ThirdIdHelper;
import com.brivania.help_cat.utils.CryptoUtils;
import com.brivania.help_cat.utils.DeviceUtils;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.SpUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.TaskResultView;
import com.brivania.help_cat.widget.StringDialogCallback;

import java.util.UUID;

public class LoginPresenter extends BasePresenter<TaskResultView> {
    private static final String TAG = "f0";


    /**
     * Validation runs in order and stops at the first failure: an empty mobile number, then one
     * PhoneUtils rejects, then the code. For loginType "4", msgCode is treated as a password and
     * must be 6 to 12 characters long, so lengths 5 and 13 fail. For every other type it only has
     * to be non-empty. loginType must be non-null, and msgCode must be non-null for type "4",
     * because its length is read directly.
     */
    public void login(Context context, String mobile, String msgCode, String loginType, String openId, String channelId) {
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            view.showTip("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mobile)) {
            view.showTip("请输入正确手机号码");
            return;
        }
        if (loginType.equals("4")){
            if (msgCode.length()<6 || msgCode.length()>12){
                view.showTip("请输入6-12位密码");
                return;
            }
        }else {
            if (TextUtils.isEmpty(msgCode)) {
                view.showTip("请输入验证码");
                return;
            }
        }

        // A missing device id stops the login, and the view is told through showLoadError rather
        // than a tip.
        String deviceId = DeviceUtils.getAndroidId(context);
        if (TextUtils.isEmpty(deviceId)) {
            if (view != null) {
                view.showLoadError("获取设备信息失败，请稍后重试");
            }
            return;
        }
        // A stored UUID is reused across logins. A new random one is created and saved only when
        // none is stored, so later calls send the same id.
        String deviceUUid = DeviceUtils.readStoredId(context);
        if (TextUtils.isEmpty(deviceUUid)) {
            deviceUUid = UUID.randomUUID().toString();
            DeviceUtils.saveStoredId(deviceUUid, context);
        }
        //获取第三方id
        String device3rdid = ThirdIdHelper.INSTANCE.getId(context);

        //生成请求json
        String requestJson = RequestJsonBuilder.buildLoginJson(loginType, deviceId, mobile,
                msgCode, DeviceUtils.getMacAddress(context), deviceUUid, device3rdid, openId, view.getContext(), channelId);

        // The login body carries the Android id, MAC address, stored UUID and third-party id along
        // with the login fields; openId and channelId are passed through as given.
        ApiClient.getInstance().post(context, "/user/login",
                requestJson, new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                    }

                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        // The raw body string goes to showSuccess unparsed, and only while the
                        // view and its context are still present.
                        if (view != null) {
                            if (view.getContext() != null) {
                                view.showSuccess(bodyStr);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base error handler runs first, and then the HTTP response message is
                        // shown as a load error.
                        super.onError(response);
                        if (view != null) {
                            if (view.getContext() != null) {
                                view.showLoadError(response.message());
                            }
                        }
                    }
                });
    }

    /**
     * Requires a non-empty Android id, which is sent with type "1". Without one, the view shows a
     * load error and no request is made. The mobile number is not validated here.
     */
    public void getVerifyCode(Context context, String mobile) {
        if (view.getContext() == null) {
            return;
        }
        String deviceId = DeviceUtils.getAndroidId(context);
        if (TextUtils.isEmpty(deviceId)) {
            if (view != null) {
                view.showLoadError("获取设备信息失败，请稍后重试");
            }
            return;
        }
        String requestJson = RequestJsonBuilder.buildPhoneDeviceJson(mobile, "1", deviceId);
        ApiClient.getInstance().request(context, "/user/getCode", requestJson,
                new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {//单纯返回success
                    }

                    @Override
                    protected void callBackBodyStr(String bodyStr) {
                        if (view != null) {
                            if (view.getContext() != null) {
                                // The reply body is handed to showTitle unchanged.
                                view.showTitle(bodyStr);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i(TAG, "onError: ");
                        //获取验证码失败时处理
                        if (view != null) {
                            if (view.getContext() != null) {
                                view.showLoadError(response.message());
                            }
                        }
                    }
                });

    }


    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    //加载全局配置项
    public void loadConfig() {
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        // Uses ApiCallback rather than StringDialogCallback, with an empty query string, so only
        // callBackSuccessStr handles the result.
        ApiClient.getInstance().get(view.getContext(),
                "/config/getSecConfigs", "", new ApiCallback(view.getContext()) {
                    @Override
                    protected void callBackSuccessStr(String successStr) {
                        ConfigDataBeen dataBeen = JSON.parseObject(successStr, ConfigDataBeen.class);
                        if (view != null) {
                            if (view.getContext() != null) {
                                // A non-empty config field is decrypted with the secret key from
                                // SpUtils. If decryption throws, the stack trace is printed and
                                // configStr stays null, so nothing is saved.
                                if (!TextUtils.isEmpty(dataBeen.getConfig())) {
                                    String configStr = null;
                                    try {
                                        configStr = CryptoUtils.decryptDesEde(dataBeen.getConfig(),
                                                SpUtils.getSecretKey(view.getContext()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Logs only whether decryption produced text, never the text
                                    // itself.
                                    Log.e("configStr", "configStr loaded: " + !TextUtils.isEmpty(configStr));
                                    // Only non-empty decrypted text is parsed as
                                    // ConfigDataJsonBeen and saved. An empty config field or a
                                    // failed decryption leaves any earlier saved config untouched.
                                    if (!TextUtils.isEmpty(configStr)) {
                                        //保存全局配置项
                                        SessionUtils.saveConfig(JSON.parseObject(configStr,
                                                ConfigDataJsonBeen.class));
                                    }
                                }
                            }
                        }
                    }
                });


    }
}
