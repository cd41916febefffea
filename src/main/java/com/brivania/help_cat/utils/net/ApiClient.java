/*
 * A singleton wrapper around OkGo that sends every API request to the base URL, with the request
 * JSON in the form parameter "param". Each request method first calls initClient. initClient
 * rebuilds the common headers from the stored sign data, token, channel and app version, sets up
 * the shared OkGo client once with logging and 60-second timeouts, and stores the client in
 * httpClient for the request that follows. The remaining methods are thin aliases over the GET and
 * POST variants.
 */
package com.brivania.help_cat.utils.net;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.brivania.help_cat.App;
import com.brivania.help_cat.constant.AppConstants;
import com.brivania.help_cat.model.been.SignBeen;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.ChannelHelper;
import com.brivania.help_cat.utils.SpUtils;
import com.brivania.help_cat.widget.StringDialogCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * 网络请求框架
 */
public class ApiClient {
    /**
     * Created eagerly; getInstance and get both return this same object.
     */
    public static ApiClient instance = new ApiClient();
    /**
     * Assigned by every initClient call; the request methods read it straight afterwards, so they
     * depend on initClient running first.
     */
    private static OkGo httpClient;

    private ApiClient() {

    }

    public static ApiClient getInstance() {
        return instance;
    }

    public static ApiClient get() {
        return instance;
    }

    public String getBaseUrl() {
        return AppConstants.ApiBaseUrl;
    }


    /**
     * The headers are rebuilt on each call because the sign and user agent come from the json
     * argument through SpUtils, and the token is read fresh from preferences.
     */
    public OkGo initClient(Context context, String json) {
        SignBeen signBeen = SpUtils.getSignBeen(context, json);
        HttpHeaders headers = new HttpHeaders();
        headers.put("user-device", signBeen.getUserAgent());
        try {
            headers.put("sign", URLEncoder.encode(signBeen.getSign(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
        }
        headers.put("token", SPUtils.getInstance("newxzk").getString("token"));
        headers.put("registType", ChannelHelper.instance.getRegistType(context));
        // The OkGo client is configured only once, guarded by the App field; later calls only
        // refresh the common headers.
        if (App.getInstance().okGo == null) {
            App.getInstance().okGo = OkGo.getInstance().init(App.getInstance());
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);

            builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
            // RetrofitUrlManager wraps the builder so that its base-URL switching applies to this
            // client.
            OkHttpClient client = RetrofitUrlManager.getInstance().with(builder).build();
            OkGo.getInstance().setOkHttpClient(client);
        }
        headers.put("systemType", "android");
        headers.put("legacyVersion", "1.1.2");
        headers.put("version", PhoneUtils.getAppVersion(context));
        headers.put("pkgId", "1");
        httpClient = App.getInstance().okGo.addCommonHeaders(headers);
        return httpClient;
    }

    public void get(Context context, String url, String json, ApiCallback callback) {
        // Only get skips a null context; the other request methods pass it straight to initClient.
        if(context==null){
            return;
        }
        initClient(context, json);
        ((GetRequest) ((GetRequest) httpClient
                .get(getBaseUrl() + url)
                .tag(this))
                .params("param", json, new boolean[0]))
                .execute(callback);
    }

    public void getWithDialog(Context context, String url, String param, StringDialogCallback callback) {
        initClient(context,param);
        ((GetRequest) ((GetRequest) httpClient
                .get(getBaseUrl() + url)
                .tag(this))
                .params("param", param, new boolean[0]))
                .execute(callback);
    }

    /**
     * Sends a POST as multipart form data, with the JSON still carried in "param".
     */
    public void postMultipart(Context context, String url, String json, StringDialogCallback callback) {
        initClient(context,json);
        ((PostRequest) ((PostRequest) ((PostRequest) httpClient
                .post(getBaseUrl() + url)
                .tag(this))
                .isMultipart(true))
                .params("param", json, new boolean[0]))
                .execute(callback);

    }

    public void post(Context context, String url, String param, ApiCallback callback) {
        initClient(context,param);
        ((PostRequest) ((PostRequest) httpClient
                .post(getBaseUrl() + url)
                .tag(this))
                .params("param", param, new boolean[0]))
                .execute(callback);
    }
    public void postWithDialog(Context context, String url, String param, StringDialogCallback callback) {
        initClient(context,param);
        ((PostRequest) ((PostRequest) httpClient
                .post(getBaseUrl() + url)
                .tag(this))
                .params("param", param, new boolean[0]))
                .execute(callback);
    }

    /**
     * getRequest and getdata are aliases of get; request forwards to getWithDialog and postdata
     * forwards to post.
     */
    public void getRequest(Context context, String url, String json, ApiCallback callback) {
        get(context, url, json, callback);
    }

    public void getdata(Context context, String url, String json, ApiCallback callback) {
        get(context, url, json, callback);
    }

    public void request(Context context, String url, String json, StringDialogCallback callback) {
        getWithDialog(context, url, json, callback);
    }

    public void postdata(Context context, String url, String json, ApiCallback callback) {
        post(context, url, json, callback);
    }
}
