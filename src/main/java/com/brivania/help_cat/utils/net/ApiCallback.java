/*
 * An OkGo string callback that unwraps the server's JSON envelope into code, msg and data, hands
 * the data to subclasses and routes status codes to session handling. onSuccess first passes the
 * raw body to callBackBodyStr. On code 1 it then calls callBackSuccessStr with non-empty data, or
 * callBackNoDataBodyStr otherwise, and for every parsed envelope it then calls callBackCode with
 * the code and message. Transport errors and bodies that cannot be parsed reach callBackCode with
 * code 0 and a fixed message.
 */
package com.brivania.help_cat.utils.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.brivania.help_cat.App;
import com.brivania.help_cat.MainActivity;
import com.brivania.help_cat.activity.LoginActivity;
import com.brivania.help_cat.model.json.BaseCallBackModel;
import com.brivania.help_cat.presenter.check_version.CheckVersionPresenter;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.UserUtils;

import client.xiudian_overseas.base.app.AppComponents;
import com.lzy.okgo.callback.StringCallback;

public abstract class ApiCallback extends StringCallback {
    private Context mContext;

    public ApiCallback(Context context) {
        this.mContext = context;
    }

    /**
     * Returns true only if fastjson parses the string without throwing; any exception yields
     * false.
     */
    private static boolean isJSON2(String str) {
        boolean result = false;
        try {
            JSON.parse(str);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    protected abstract void callBackSuccessStr(String response);

    protected void callBackBodyStr(String response) {

    }

    protected void callBackNoDataBodyStr(String response) {

    }

    /**
     * Code -3 clears the login state and starts a version check unless an update is already
     * flagged. Code -2 logs out once, guarded by the app's offline flag, and returns to
     * MainActivity. Code -1 marks the app offline and opens LoginActivity on every call. Other
     * codes, including 0 and 1, do nothing here.
     */
    protected void callBackCode(int code, String message) {
        if (code == -3) {//触发版本检查
            UserUtils.clearLoginState();
            if (mContext != null) {
                synchronized (Boolean.valueOf(App.getInstance().updating)) {
                    if (!App.getInstance().updating) {
                        new CheckVersionPresenter().checkVersion(mContext);
                    }
                }
            }
        } else if (code == -2) {//下线并返回主页
            UserUtils.clearLoginState();
            if (mContext == null) {
                return;
            }
            if (mContext != null) {
                synchronized (Boolean.valueOf(App.getInstance().offline)) {
                    if (!App.getInstance().offline) {
                        // The offline state is persisted and the in-memory flag set before
                        // navigating, so later -2 responses skip this block.
                        SPUtils.getInstance("newxzk").put("IsOffLineState", true);
                        App.getInstance().offline = true;
                        ToastUtils.toastHelper.show(mContext, message);
                        UserUtils.clearLoginState();
                        AppComponents.Companion.getInstance().logout();
                        ActivityUtils.startActivity(MainActivity.class);
                    }
                }
            }
        } else if (code == -1) {//下线并跳转登录
            UserUtils.clearLoginState();
            if (mContext != null) {
                synchronized (Boolean.valueOf(App.getInstance().offline)) {
                    SPUtils.getInstance("newxzk").put("IsOffLineState", true);
                    App.getInstance().offline = true;
                    ToastUtils.toastHelper.show(mContext, message);
                    UserUtils.clearLoginState();
                    ActivityUtils.startActivity(LoginActivity.class);
                }

            }
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if (TextUtils.isEmpty(response.message())) {
            // The base callBackCode ignores code 0, so only subclasses that override it receive
            // this error message.
            callBackCode(0, "网络开小差啦，稍等一会儿再试一试");
        } else {
            callBackCode(0, response.message());
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String responseStr = response.body();
        Logger.i("onSuccess: " + responseStr);
        // This runs before parsing, so it sees every successful body, including bodies that are
        // not JSON.
        callBackBodyStr(responseStr);
        if (isJSON2(responseStr)) {
            BaseCallBackModel model = JSON.parseObject(responseStr, BaseCallBackModel.class);
            if (model != null) {
                if (model.code == 1) {
                    if (!TextUtils.isEmpty(model.data)) {
                        callBackSuccessStr(model.data);
                    } else {
                        callBackNoDataBodyStr(responseStr);
                    }
                }
                // This also runs for code 1, after the success callback, so an override of
                // callBackCode sees every parsed code.
                if (!TextUtils.isEmpty(model.msg)) {
                    callBackCode(model.code, model.msg);
                } else {
                    callBackCode(model.code, "");
                }
            } else {
                callBackCode(0, "网络开小差啦，稍等一会儿再试一试");
            }
        } else {
            callBackCode(0, "数据走丢啦，稍等一会儿再试一试");
        }
    }
}
