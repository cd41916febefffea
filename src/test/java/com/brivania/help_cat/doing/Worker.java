package com.brivania.help_cat.doing;

import static com.brivania.help_cat.TestServers.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.UserUtils;

import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.shadows.ShadowToast;

/** A worker the tests register past the app and log the app in as, and the steps they share. */
final class Worker {
    private static int next;
    static String token;

    private Worker() {
    }

    /** A new user, logged in as the app saves a login. */
    static void loginNew() throws Exception {
        String phone = "1371" + String.format("%07d", (System.nanoTime() / 1000 + next++) % 10000000);
        api("/user/getCode", "{\"phone\":\"" + phone + "\",\"type\":\"4\"}");
        JSONObject login = api("/user/registByPhone", "{\"phone\":\"" + phone + "\",\"pwd\":\"123456\",\"code\":\""
                + TestServers.backend.smsCode(phone) + "\"}");
        UserLoginModel user = JSON.parseObject(login.toJSONString(), UserLoginModel.class);
        UserUtils.clearLoginState();
        UserUtils.saveLoginUserInfo(user, Realm.getDefaultInstance());
        token = user.getData().getToken();
        SessionUtils.saveToken(token);
    }

    /** The server's answer to a request made past the app, as the logged-in worker or as a seed user. */
    static JSONObject api(String path, String param) throws Exception {
        return api(path, param, token);
    }

    static JSONObject api(String path, String param, String asToken) throws Exception {
        Request.Builder b = new Request.Builder().url(TestServers.backend.baseUrl() + path)
                .post(new FormBody.Builder().add("param", param).build());
        if (asToken != null) b.header("token", asToken);
        return JSON.parseObject(new OkHttpClient().newCall(b.build()).execute().body().string());
    }

    static String seedToken(String phone) throws Exception {
        return api("/user/login", "{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}", null)
                .getJSONObject("data").getString("token");
    }

    static Intent taskIntent(String taskId) {
        return new Intent().putExtra("TaskId", taskId);
    }

    /** A tap, once the taps before it are done (ButterKnife drops a tap that follows another too soon). */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(Activity a, int id, String text) throws InterruptedException {
        waitUntil(() -> text.equals(text(a, id)));
    }

    static void waitToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A view of a popup or dialog laid over the activity (a popup builds once show() has returned). */
    static View overlay(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getWindow().getDecorView().findViewById(id);
    }
}
