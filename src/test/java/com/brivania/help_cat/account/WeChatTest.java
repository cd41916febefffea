/*
 * Exercises the WeChat login paths under Robolectric. One test covers a new WeChat user who must
 * bind a phone, and the other a phone account that the backend requires to bind WeChat. Before
 * each test a WeChat package entry is installed and login state is cleared. Each test taps the
 * WeChat button, and then Ui.weChatAnswers delivers an authorization code as the SDK would. The
 * tests follow each started intent by building its activity by hand. At the end they ask the
 * backend directly whether a WeChat login with the same code now reports loginStatus 1.
 */
package com.brivania.help_cat.account;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.account.Ui.click;
import static com.brivania.help_cat.account.Ui.nextStarted;
import static com.brivania.help_cat.account.Ui.token;
import static com.brivania.help_cat.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.CheckBox;

import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.use.BindPhoneActivity;
import com.brivania.help_cat.activity.use.WXAuthActivity;
import com.brivania.help_cat.activity.use.WXLoginActivity;
import com.brivania.help_cat.utils.UserUtils;
import com.hzbangbang.hzb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WeChat is a host that is not here: the tests install its package name and give its answers. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** The screen waiting for WeChat; closed after each test, as it would be, so that it hears no later answer. */
    private ActivityController<?> weChatScreen;

    @After
    public void closeWeChatScreen() {
        // Guarded because a test can fail before it assigns the screen, as the second test does
        // only after its login steps.
        if (weChatScreen != null) weChatScreen.destroy();
    }

    @Before
    public void weChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Both tests start logged out, whatever an earlier test left in the shared preferences.
        UserUtils.clearLoginState();
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndIsLoggedIn() throws Exception {
        weChatScreen = Robolectric.buildActivity(WXLoginActivity.class).setup();
        WXLoginActivity login = (WXLoginActivity) weChatScreen.get();
        ((CheckBox) login.findViewById(R.id.tvLoginUseProtocol)).setChecked(true);
        click(login, R.id.llWxLogin);
        // Each test uses a code of its own, so the final backend login with that code finds the
        // account this flow created.
        Ui.weChatAnswers("code-a10-1");
        // The next screen is started only after the app handles the delivered answer on another
        // path, so the test polls until an intent is queued.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent bind = nextStarted();
        // A code the backend does not know yet should lead to the bind-phone screen rather than to
        // a login.
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        type(a, R.id.login_userName, "13710100006");
        click(a, R.id.tv_get_code);
        Ui.waitToast("验证码已发送");
        // No SMS arrives in the test, so the code the backend holds for that phone is read from
        // the test server instead.
        type(a, R.id.login_passWord, TestServers.backend.smsCode("13710100006"));
        type(a, R.id.bind_phone_passWord, "wx1234");
        click(a, R.id.btn_login);
        waitUntil(a::isFinishing);
        assertFalse(token().isEmpty());
        assertEquals(1, Ui.api("/user/login", "{\"loginType\":\"2\",\"code\":\"code-a10-1\"}").getJSONObject("data").getIntValue("loginStatus"));
    }

    @Test
    public void anAccountWithoutWeChatBindsItBeforeLoggingIn() throws Exception {
        Ui.registered("13710100007", "abc123");
        // With this flag on, the test expects the login to start the WeChat authorization screen.
        // The finally block turns the flag off even if the wait fails, so later tests see the
        // default.
        TestServers.backend.setConfig("wxBindRequired", true);
        try {
            Ui.login("13710100007", "abc123");
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } finally {
            TestServers.backend.setConfig("wxBindRequired", false);
        }
        Intent auth = nextStarted();
        assertEquals(WXAuthActivity.class.getName(), auth.getComponent().getClassName());
        // Kept in weChatScreen so that the After method destroys it and it hears no answer meant
        // for a later test.
        weChatScreen = Robolectric.buildActivity(WXAuthActivity.class, auth).setup();
        WXAuthActivity a = (WXAuthActivity) weChatScreen.get();
        click(a, R.id.llWxLogin);
        Ui.weChatAnswers("code-a10-2");
        waitUntil(() -> !token().isEmpty());
        assertEquals(1, Ui.api("/user/login", "{\"loginType\":\"2\",\"code\":\"code-a10-2\"}").getJSONObject("data").getIntValue("loginStatus"));
    }
}
