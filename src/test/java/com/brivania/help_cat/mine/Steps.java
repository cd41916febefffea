/*
 * Helpers shared by the mine tests. They create users straight on the backend, log in through the
 * real login screen, call the backend over OkHttp outside the app, and poll the screen, toasts and
 * started activities. The session lives in the "newxzk" SPUtils store: login resets it and then
 * waits on it, and token reads it for api calls. Every wait goes through TestServers.waitUntil.
 */
package com.brivania.help_cat.mine;

import static com.brivania.help_cat.TestServers.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.LoginActivity;
import com.brivania.help_cat.utils.UserUtils;
import com.hzbangbang.hzb.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the mine tests share: users, the server asked directly, and what the screen shows. */
final class Steps {
    private Steps() {
    }

    /** A new user registered past the app; returns its phone (password abc123). */
    static String newUser() throws Exception {
        // The phone is "137" followed by the last eight digits of nanoTime, zero-padded; a
        // nanoTime ending in 12345 gives 13700012345.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // A code is requested first, so that the stub backend holds one for this phone.
        api(null, "/user/getCode", "{\"phone\":\"" + phone + "\",\"type\":\"4\"}");
        // The code is read from the stub backend itself, so registration needs no real SMS.
        api(null, "/user/registByPhone", "{\"phone\":\"" + phone + "\",\"pwd\":\"abc123\",\"code\":\"" + TestServers.backend.smsCode(phone) + "\"}");
        return phone;
    }

    /** Logs in through the login screen; returns the user's id. */
    static String login(String phone, String pwd) throws Exception {
        // Both the saved login and the token are cleared, so the wait below can only be satisfied
        // by this login.
        UserUtils.clearLoginState();
        SPUtils.getInstance("newxzk").put("token", "");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.login_phone_password)).setText(phone);
        ((TextView) a.findViewById(R.id.login_passWord)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.tvLoginUseProtocol)).setChecked(true);
        // The form is filled and the agreement box ticked before the tap, as a user would do on
        // this screen.
        a.findViewById(R.id.btn_login).performClick();
        // Waits for both the stored token and the loaded user info, then reads the user id from
        // the same store.
        waitUntil(() -> !token().isEmpty() && UserUtils.getUserInfo2() != null);
        return SPUtils.getInstance("newxzk").getString("UserID");
    }

    static String token() {
        return SPUtils.getInstance("newxzk").getString("token");
    }

    /** The token of a user logged in past the app. */
    static String tokenOf(String phone, String pwd) throws Exception {
        // Logs in straight on the backend and returns the token without touching the app's stored
        // session.
        return api(null, "/user/login", "{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\"}").getJSONObject("data").getString("token");
    }

    /** The server's answer to a request made past the app, as the user with this token. */
    static JSONObject api(String token, String path, String param) throws Exception {
        // Each call uses a new OkHttpClient and sends a form whose single field, "param", holds
        // the JSON text.
        Request.Builder request = new Request.Builder().url(TestServers.backend.baseUrl() + path)
                .post(new FormBody.Builder().add("param", param).build());
        // The token header is added only when a token is given, as for getCode and registByPhone.
        if (token != null) request.header("token", token);
        return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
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

    /**
     * Removes and returns the oldest activity start recorded by Robolectric, or null when there is
     * none.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The intent may be null; setup() takes the activity through create, start and resume.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
