package com.brivania.help_cat.find;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Steps the find-area tests share: a user logged in as the app saves it, the server asked directly. */
final class FindUi {
    private FindUi() {
    }

    /** The server's envelope for a request made past the app (param as the app sends it), with token. */
    static JSONObject api(String path, String param, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(TestServers.backend.baseUrl() + path)
                .post(new FormBody.Builder().add("param", param).build());
        if (token != null) b.header("token", token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    /** Logs in a seeded user (password 123456) and keeps the session as the login screen does. */
    static String login(String phone) throws Exception {
        return keep(api("/user/login", "{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}", null));
    }

    /** Registers a new user with the code the server sent, and keeps the session. */
    static String newUser() throws Exception {
        String phone = "139" + (10_000_000 + new Random().nextInt(89_999_999));
        api("/user/getCode", "{\"phone\":\"" + phone + "\",\"type\":\"4\"}", null);
        return keep(api("/user/registByPhone", "{\"phone\":\"" + phone + "\",\"code\":\""
                + TestServers.backend.smsCode(phone) + "\",\"pwd\":\"123456\"}", null));
    }

    private static String keep(JSONObject session) {
        UserLoginModel model = JSON.parseObject(session.toJSONString(), UserLoginModel.class);
        UserUtils.clearLoginState();
        UserUtils.saveToken(model.getData().getToken());
        UserUtils.saveLoginUserInfo(model, Realm.getDefaultInstance());
        return model.getData().getToken();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
