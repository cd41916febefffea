/*
 * Drives LoginActivity under Robolectric against the local backend and IM servers that
 * TestServers.start brings up before any test in the class. The smsLogin helper clears stored
 * login state and builds the screen, then switches to SMS login, asks for a code and types it. It
 * ticks the protocol box and taps login. Each test judges the outcome by the stored token, by
 * toasts or by the intents the app started. Replies arrive on other threads, so checks go through
 * waitUntil, which pumps the main looper until the condition holds or 15 seconds pass.
 */
package com.brivania.help_cat.account;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.account.Ui.click;
import static com.brivania.help_cat.account.Ui.nextStarted;
import static com.brivania.help_cat.account.Ui.token;
import static com.brivania.help_cat.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.LoginActivity;
import com.brivania.help_cat.activity.use.SetPasswordActivity;
import com.brivania.help_cat.service.IMReceiverNotificationService;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.UserUtils;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void servers() throws Exception {
        // Must run before any activity is built, because the app reads the server addresses from
        // system properties; each call restarts the IM server empty on its port but keeps the one
        // backend.
        TestServers.start();
    }

    private LoginActivity smsLogin(String phone, String code) throws InterruptedException {
        // Without this, a token left by an earlier test would let the token checks pass on their
        // own.
        UserUtils.clearLoginState();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.tvSmsLogin);
        type(a, R.id.login_userName, phone);
        click(a, R.id.tv_get_code);
        // Waiting for the toast makes sure the backend has issued a code before smsCode reads it.
        Ui.waitToast("验证码已发送");
        // A null code types whatever the backend issued for this phone; any other value, such as
        // "000000", is typed as given.
        type(a, R.id.login_sms, code == null ? TestServers.backend.smsCode(phone) : code);
        ((CheckBox) a.findViewById(R.id.tvLoginUseProtocol)).setChecked(true);
        click(a, R.id.btn_login);
        return a;
    }

    @Test
    public void smsLoginSavesTheTokenAndClosesTheScreen() throws Exception {
        LoginActivity a = smsLogin("13800000001", null);
        // The screen finishes only once login succeeds, so this wait doubles as the success check.
        waitUntil(a::isFinishing);
        assertFalse(token().isEmpty());
        assertEquals("1001", SPUtils.getInstance("newxzk").getString("UserID"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity a = smsLogin("13800000001", "000000");
        Ui.waitToast("验证码错误");
        assertTrue(token().isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aNewPhoneSetsItsPasswordAfterTheCode() throws Exception {
        smsLogin("13710100003", null);
        // A new phone does not close the login screen, so the wait is on the saved token; the
        // screen it opens next is read from the recorded intent.
        waitUntil(() -> !token().isEmpty());
        Intent next = nextStarted();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent hands the new screen the extras the login screen put
        // in it.
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        type(set, R.id.et_pwd, "abc123");
        type(set, R.id.et_re_pwd, "abc123");
        click(set, R.id.btn_sure);
        waitUntil(set::isFinishing);
        // A code of 1 from a password login (loginType 4) is what these tests count as success.
        assertEquals(1, Ui.api("/user/login", "{\"loginType\":\"4\",\"phone\":\"13710100003\",\"pwd\":\"abc123\"}").getIntValue("code"));
    }

    @Test
    public void aPasswordLoginConnectsTheUserToTheImServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity a = Ui.login("13800000002", "123456");
        waitUntil(a::isFinishing);
        // Robolectric records started services instead of running them, so the test reads the
        // intent and starts each service by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LoginJgService.class.getName(), service.getComponent().getClassName());
        assertEquals("1002", service.getStringExtra("UserId"));
        // Resetting the flag means the final wait passes only if it is set again during this test.
        SPUtils.getInstance("newxzk").put("JGMsgResult", false);
        // The receiver listens before the link is up, as the started service does on a device.
        Robolectric.buildService(IMReceiverNotificationService.class).create().startCommand(0, 1);
        // Starting LoginJgService from the recorded intent gives it the UserId extra; it in turn
        // starts the receiver service checked below.
        Robolectric.buildService(LoginJgService.class, service).create().startCommand(0, 1);
        Intent receiver = shadowOf(app).getNextStartedService();
        assertEquals(IMReceiverNotificationService.class.getName(), receiver.getComponent().getClassName());
        // Passes once the flag is stored as true again after being reset above.
        waitUntil(() -> SPUtils.getInstance("newxzk").getBoolean("JGMsgResult"));
    }
}
