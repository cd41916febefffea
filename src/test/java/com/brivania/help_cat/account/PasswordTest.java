/*
 * Each test drives one account screen against the backend and then checks the result with
 * loginCode, which posts a password login straight to /user/login and returns the reply's code.
 * The backend is started once per test JVM and keeps its accounts between classes. Tests that
 * register or change a password therefore use their own phone numbers. The codeForm helper serves
 * both the register and the forgotten-password screens, which share the phone, code and password
 * fields.
 */
package com.brivania.help_cat.account;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.account.Ui.api;
import static com.brivania.help_cat.account.Ui.click;
import static com.brivania.help_cat.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.use.ForgetPasswordActivity;
import com.brivania.help_cat.activity.use.RegisterActivity;
import com.brivania.help_cat.activity.use.SetPasswordActivity;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register, forgotten password and change of password; each ends with a login by the new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    private static int loginCode(String phone, String pwd) throws Exception {
        // The JSON is built by concatenation, so a phone or password containing a quote would
        // break the request body.
        return api("/user/login", "{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\"}").getIntValue("code");
    }

    /** Fills phone, the code the server sent and the password, then taps the button. */
    private static void codeForm(Activity a, String phone, String pwd, int button) throws Exception {
        // Fails early if the screen opened without setting its title.
        assertFalse(((TextView) a.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_code);
        // The code must be issued before smsCode can read it for this phone.
        Ui.waitToast("验证码已发送");
        type(a, R.id.et_code, TestServers.backend.smsCode(phone));
        type(a, R.id.et_pwd, pwd);
        click(a, button);
        // Only a successful reply closes the screen; a refusal leaves it open, and waitUntil fails
        // after 15 seconds.
        waitUntil(a::isFinishing);
    }

    @Test
    public void aNewPhoneRegistersWithCodeAndPassword() throws Exception {
        codeForm(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13710100001", "reg123", R.id.btn_register);
        // The new password logging in proves the registration stored it.
        assertEquals(1, loginCode("13710100001", "reg123"));
    }

    @Test
    public void aRegisteredPhoneGetsNoRegistrationCode() throws Exception {
        // 13800000001 is an existing account here, so no code is expected; the test passes once
        // the already-registered toast appears.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_get_code);
        Ui.waitToast("该手机号已注册，请直接登录");
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCode() throws Exception {
        // The account must exist with a known password before the reset, so the new one can be
        // told apart from old123.
        Ui.registered("13710100004", "old123");
        codeForm(Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get(), "13710100004", "new123", R.id.btn_sure);
        assertEquals(1, loginCode("13710100004", "new123"));
    }

    @Test
    public void theSettingsChangeThePasswordGivenTheOldOne() throws Exception {
        Ui.loggedIn("13710100005");
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // This must match the account's current password, or the change is refused and the wait
        // below times out.
        type(a, R.id.et_old_pwd, "abc123");
        type(a, R.id.et_pwd, "new456");
        type(a, R.id.et_re_pwd, "new456");
        click(a, R.id.btn_sure);
        waitUntil(a::isFinishing);
        assertEquals(1, loginCode("13710100005", "new456"));
    }
}
