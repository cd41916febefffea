package com.brivania.help_cat.account;

import static com.brivania.help_cat.TestServers.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.LoginActivity;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.wxapi.WXEntryActivity;
import com.hzbangbang.hzb.R;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: taps, typing, the last toast, and the server asked directly. */
final class Ui {
    private Ui() {
    }

    /** A tap; the looper then runs, as ButterKnife takes no second tap until it has. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void waitToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the first text view under root that shows text (for views made without ids). */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick() || true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Waits until the app's requests are answered and their answers handled. */
    static void idleHttp() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String token() {
        return SPUtils.getInstance("newxzk").getString("token");
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the login screen with phone and password (its first mode). */
    static LoginActivity login(String phone, String pwd) throws InterruptedException {
        UserUtils.clearLoginState();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phone_password, phone);
        type(a, R.id.login_passWord, pwd);
        ((CheckBox) a.findViewById(R.id.tvLoginUseProtocol)).setChecked(true);
        click(a, R.id.btn_login);
        return a;
    }

    /** A new user (password abc123), logged in through the login screen. */
    static void loggedIn(String phone) throws Exception {
        registered(phone, "abc123");
        login(phone, "abc123");
        waitUntil(() -> !token().isEmpty());
    }

    /** Plays WeChat's part: its answer to an authorization, delivered as WeChat's SDK sends it. */
    static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).setup();
    }

    /** A user the server knows, registered past the app. */
    static void registered(String phone, String pwd) throws Exception {
        api("/user/getCode", "{\"phone\":\"" + phone + "\",\"type\":\"4\"}");
        api("/user/registByPhone", "{\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\",\"code\":\""
                + TestServers.backend.smsCode(phone) + "\"}");
    }

    /** The server's answer to a request made past the app (param as the app sends it). */
    static JSONObject api(String path, String param) throws Exception {
        Request request = new Request.Builder().url(TestServers.backend.baseUrl() + path)
                .post(new FormBody.Builder().add("param", param).build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }
}
