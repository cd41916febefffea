/*
 * Drives the settings screens under Robolectric against the test servers, which are started once
 * for the class. The tests cover logging out, toggling message sound and vibration, opening the
 * about screen, and cancelling an account. Each account test first registers and logs in its own
 * phone number through Ui, then taps the action and its confirm button. It waits for the screen to
 * finish and checks that the stored token is empty. The cancellation test then asks the backend
 * directly to log that number in again.
 */
package com.brivania.help_cat.account;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.account.Ui.click;
import static com.brivania.help_cat.account.Ui.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.AboutActivity;
import com.brivania.help_cat.activity.use.LogOffActivity;
import com.brivania.help_cat.activity.use.SetActivity;
import com.brivania.help_cat.utils.SessionUtils;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // Each account test uses a number no other test here uses, because registration and
        // cancellation change that user on the backend.
        Ui.loggedIn("13710100008");
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(a, R.id.btn_logout);
        click(a, R.id.tvSure);
        // The taps return before any server answer is handled, so the test waits for the screen to
        // close before it reads the token.
        waitUntil(a::isFinishing);
        assertTrue(token().isEmpty());
    }

    @Test
    public void theSwitchesSetMessageSoundAndVibration() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        boolean voice = SessionUtils.isVoicePlayEnabled();
        click(a, R.id.switch_voice);
        click(a, R.id.switch_shock);
        // The voice switch is compared with its value before the tap, so the check holds whichever
        // way the stored setting started. The vibration switch is compared with its own checked
        // state for the same reason.
        assertEquals(!voice, SessionUtils.isVoicePlayEnabled());
        assertEquals(((android.widget.Checkable) a.findViewById(R.id.switch_shock)).isChecked(), SessionUtils.isShockPlay());
        click(a, R.id.tv_about);
        // The tap only queues an intent, so the about screen is built by hand from the next
        // started intent.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, Ui.nextStarted()).setup().get();
        assertEquals("当前版本v1.0.0", ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
    }

    @Test
    public void aCancelledAccountCanNoLongerLogIn() throws Exception {
        Ui.loggedIn("13710100009");
        LogOffActivity a = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        click(a, R.id.btn_log_off);
        click(a, R.id.tvSure);
        waitUntil(a::isFinishing);
        assertTrue(token().isEmpty());
        // This asks past the app with the password that Ui.loggedIn registered. After cancellation
        // the backend is expected to answer this login with code 0.
        assertEquals(0, Ui.api("/user/login", "{\"loginType\":\"4\",\"phone\":\"13710100009\",\"pwd\":\"abc123\"}").getIntValue("code"));
    }
}
