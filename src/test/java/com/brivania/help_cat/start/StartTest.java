/*
 * Robolectric tests of the app's launch path, run against the local backend that TestServers
 * starts once for the class. Before each test the newxzk preference file is emptied, so the app
 * starts logged out. Where needed, a test then seeds what it wants: a token from login, a start
 * page, or a dead base URL with a backup list. Each test then calls start(), or builds the splash
 * itself, and checks preferences, the session, the cache, toasts or views. start() returns the
 * intent the splash sent, so a test can build MainActivity exactly as the splash asked.
 */
package com.brivania.help_cat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.MainActivity;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.splash.SplashActivity;
import com.brivania.help_cat.utils.CacheUtils;
import com.brivania.help_cat.utils.ConfigUrlCache;
import com.brivania.help_cat.utils.SessionUtils;
import com.hzbangbang.hzb.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Started once per class, so backend state such as the start page carries over between
        // tests; the start-page test therefore restores it in finally.
        TestServers.start();
    }

    @Before
    public void loggedOut() {
        // Clearing the whole file drops any saved token, UserID and base URL from an earlier test;
        // aSavedTokenLogsInAgain puts its token back after this runs.
        SPUtils.getInstance("newxzk").clear();
    }

    /** A token of the seeded account with this phone, as its password login answers. */
    static String login(String phone) throws Exception {
        // The fields travel as one JSON string in the form field param; the password is fixed, so
        // only accounts seeded with 123456 can log in here.
        FormBody body = new FormBody.Builder().add("param", "{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(TestServers.backend.baseUrl() + "/user/login").post(body).build()).execute()) {
            // Reads data.token from the answer; if the login fails and there is no data object,
            // getJSONObject gives null and the next call throws NullPointerException instead of
            // returning null.
            return JSON.parseObject(r.body().string()).getJSONObject("data").getString("token");
        }
    }

    /** The first popup of this type laid over the activity, or null. */
    static <T> T pop(Activity a, Class<T> type) {
        // Only the decor view's direct children are checked, so a popup nested deeper is not
        // found; the first match in child order is returned.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    /** Starts the manifest's launcher and waits until it opens the main screen. */
    static Intent start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Every test that calls start() first fails here if the manifest's launcher stops being
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array; a one-element array is used because the lambda cannot assign a local
        // variable.
        TestServers.waitUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        return next[0];
    }

    @Test
    public void theStartLoadsTheConfigAndOpensTheHomeTab() throws Exception {
        // Building MainActivity from the splash's intent passes on whatever extras the splash put
        // there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start()).setup().get();
        assertNotNull(CacheUtils.get(main).getAsObject("CONFIG_STRING"));
        assertTrue(main.findViewById(R.id.iv_home).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isAdded());
    }

    @Test
    public void aStartPageWithAPictureShowsForItsTimeAndATapOpensItsLink() throws Exception {
        // Arguments are the picture URL, the link a tap opens, and the seconds the page stays.
        TestServers.backend.setStartPage(TestServers.backend.baseUrl() + "/file/get/start.png", "https://start.example/page", 3);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TextView skip = splash.findViewById(R.id.tv_skip);
            TestServers.waitUntil(() -> skip.getVisibility() == View.VISIBLE);
            // The skip label shows the countdown starting from the 3 seconds set above.
            assertEquals("跳过 3", skip.getText().toString());
            splash.findViewById(R.id.iv_start_page).performClick();
            // Each getNextStartedActivity call takes the next started intent in order: first the
            // link page carrying the url extra, then MainActivity.
            assertEquals("https://start.example/page", shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TestServers.backend.setStartPage("", "", 3);
        }
    }

    @Test
    public void aSavedTokenLogsInAgain() throws Exception {
        // A token the backend really issued for phone 13800000001; start() must log in again with
        // it and store that account's id, 1001.
        SPUtils.getInstance("newxzk").put("token", login("13800000001"));
        start();
        assertEquals("1001", SPUtils.getInstance("newxzk").getString("UserID"));
        assertTrue(SessionUtils.isLoggedIn());
    }

    @Test
    public void aRefusedTokenGoesOnLoggedOut() throws Exception {
        // A token the backend does not know, so the re-login is refused; start() still has to
        // reach MainActivity, with the session logged out and the backend's expiry message shown
        // as a toast.
        SPUtils.getInstance("newxzk").put("token", "stale");
        start();
        assertFalse(SessionUtils.isLoggedIn());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theConfigComesFromABackupAddressWhenTheOneInUseIsDown() throws Exception {
        // The global domain is pointed at a loopback port where no server answers, so the config
        // request on the address in use fails.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:1");
        // The backup address list is stored as a JSON array holding the one working backend
        // address.
        ConfigUrlCache.saveStringCache("[\"" + TestServers.backend.baseUrl() + "\"]");
        start();
        // The address that answered must be saved as the base URL for later requests.
        assertEquals(TestServers.backend.baseUrl(), SPUtils.getInstance("newxzk").getString("SP_KEY_BASE_URL"));
    }
}
