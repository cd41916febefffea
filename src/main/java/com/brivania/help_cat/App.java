package com.brivania.help_cat;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brivania.help_cat.constant.AppConstants;
import com.brivania.help_cat.constant.Constant;
import com.brivania.help_cat.utils.ImageLoaderInit;
import com.brivania.help_cat.utils.OaidHelper;
import com.bun.miitmdid.core.JLibrary;
import com.calleno.im_lib.util.IMConstant;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/**
 * The application: keeps the app-wide flags, and at start restores the backend and IM addresses
 * and sets up the libraries.
 */
public class App extends Application {
    private static App instance;
    private static String appId;
    private static boolean oaidSupport;

    public OkGo okGo;
    public Realm realm;
    public boolean offline;
    public boolean updating;
    public boolean forceUpdate;
    public boolean isLogin;
    public boolean needsMainStart = true;
    public boolean showMineBadge;
    public boolean popInvitation;
    public boolean invitationPopShown;
    public boolean isBlockedShown;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        JLibrary.context = this;
        loadAddresses();
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        loadRouteTables();
        ARouter.init(this);
        ImageLoaderInit.initImageLoader(this);
        new OaidHelper(oaid -> appId = oaid).requestOaid(this);
    }

    /**
     * The backend and IM addresses come from the system properties helpcat.baseUrl,
     * helpcat.imHost and helpcat.imPort (loopback when unset); an address the config switched to
     * and saved in "newxzk" wins.
     */
    private void loadAddresses() {
        SPUtils sp = SPUtils.getInstance("newxzk");
        Constant.BASE_URL = System.getProperty("helpcat.baseUrl", "http://127.0.0.1:8080");
        AppConstants.ApiBaseUrl = sp.getString("SP_KEY_BASE_URL", Constant.BASE_URL);
        IMConstant.IM_URL = sp.getString("SP_KEY_BASE_URL_IM", System.getProperty("helpcat.imHost", "127.0.0.1"));
        IMConstant.IM_URL_PORT = sp.getInt("SP_KEY_BASE_URL_IM_PORT", Integer.getInteger("helpcat.imPort", 8899));
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files; where there are none (the
     * Robolectric host) the tables are only classes, so they are loaded here, before init.
     */
    private static void loadRouteTables() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        try {
            for (String root : new String[]{"arouterapi", "app"}) {
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + root)
                        .getConstructor().newInstance()).loadInto(groups);
            }
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("App", "route table missing: " + e);
        }
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> g : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(g.getKey(), g.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean hasAppId() {
        return !TextUtils.isEmpty(appId);
    }

    public static String getAppId() {
        return appId;
    }

    public static void setOaidSupport(boolean support) {
        oaidSupport = support;
    }

    /**
     * Records the MSA init code when it fails; the id stays unset then.
     */
    public static void setOaidInitResult(boolean success, int code) {
        if (!success) {
            android.util.Log.w("App", "oaid init failed: " + code + ", support " + oaidSupport);
        }
    }
}
