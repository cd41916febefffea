/*
 * Robolectric tests of MainActivity as the app shell. They cover tab gating for logged-out users,
 * switching to the mine tab, the double back press that exits, deep links and push extras routed
 * to screens, the new user's red envelope, and the version check with its download. Each test
 * starts from an empty "newxzk" store and builds MainActivity through main; started activities are
 * read with next, and main-looper time is moved with later. login and pop come from StartTest. The
 * update tests point the app's network at a second BackendServer seeded with a newer version and
 * restore the shared backend afterwards.
 */
package com.brivania.help_cat.start;

import static com.brivania.help_cat.start.StartTest.login;
import static com.brivania.help_cat.start.StartTest.pop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.App;
import com.brivania.help_cat.MainActivity;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.LoginActivity;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.widget.pop.CheckVersionPop;
import com.brivania.help_cat.widget.pop.GetRedEnvelopesPop;
import com.calleno.im_lib.util.MessageBuilder;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void loggedOut() {
        // With the store emptied, each test starts logged out unless it stores a token itself.
        SPUtils.getInstance("newxzk").clear();
    }

    private static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent next() {
        // Removes and returns the oldest recorded activity start, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void later(long ms) {
        // Runs main-looper work that falls due within the given milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void releaseFindMineAndReceiptAskALoggedOutUserToLogIn() {
        MainActivity main = main(null);
        // Each of the four entries shows the login toast and starts LoginActivity. next consumes
        // that intent, so each pass checks its own.
        for (int id : new int[]{R.id.ivReleaseTab, R.id.iv_find, R.id.iv_mine, R.id.butReceipt}) {
            main.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        // None of those taps changes the tab; the hall tab, unlike them, opens while logged out.
        assertTrue(main.findViewById(R.id.iv_home).isSelected());
        main.findViewById(R.id.tv_dating).performClick();
        later(100);
        assertTrue(main.findViewById(R.id.iv_dating).isSelected());
        assertFalse(main.findViewById(R.id.iv_home).isSelected());
    }

    @Test
    public void aLoggedInUserSwitchesToTheMineTab() throws Exception {
        // The token from StartTest.login is stored before the shell is built, so it starts logged
        // in.
        SPUtils.getInstance("newxzk").put("token", login("13800000001"));
        MainActivity main = main(null);
        main.findViewById(R.id.tv_mine).performClick();
        later(100);
        assertTrue(main.findViewById(R.id.iv_mine).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isHidden());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        MainActivity main = main(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press ends the process: System.exit is turned into an exception here.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException expected) {
            // The activity is already finishing when the exit is attempted.
            assertTrue(main.isFinishing());
        } finally {
            // Cleared in finally so that no later test runs under this manager.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void aKjzLinkOpensItsTask() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kjz://task?taskId=42"));
        // The manifest must route kjz links to MainActivity, or the link never reaches the shell.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        main(link);
        // The task screen is started from delayed work, hence the 300 ms.
        later(300);
        Intent detail = next();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("TaskId"));
    }

    @Test
    public void aChatPushOpensTheChatItNames() {
        SPUtils.getInstance("newxzk").put("UserID", "1001");
        main(new Intent().putExtra("PushContentJson", "{\"pushType\":\"1\",\"isSingle\":true,\"fromId\":\"1002\",\"nickName\":\"李四\"}"));
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("TargetId"));
        // For a single chat, TargetId is the sender, and ChatID is built from the stored own id
        // followed by the sender's id.
        assertEquals(MessageBuilder.getChatId("1001", "1002"), chat.getStringExtra("ChatID"));
        main(new Intent().putExtra("PushContentJson", "{\"pushType\":\"1\",\"isSingle\":false,\"groupName\":\"任务群\",\"chatID\":\"g7\",\"groupBusinessType\":\"2\"}"));
        chat = next();
        // For a group push, the title is groupName with a suffix chosen by groupBusinessType.
        assertEquals("任务群【申诉】", chat.getStringExtra("GroupTitle"));
        assertEquals("g7", chat.getStringExtra("ChatID"));
    }

    @Test
    public void aNewUserTakesTheRedEnvelopeOnce() throws Exception {
        MainActivity main = main(null);
        // offered in the hall as soon as the user logs in, though the hall is first opened after
        SPUtils.getInstance("newxzk").put("token", login("13800000002"));
        // Posting LoginResultBus tells the already built shell about the login, as the login
        // screen would.
        EventBus.getDefault().post(new LoginResultBus(true));
        main.findViewById(R.id.tv_dating).performClick();
        later(100);
        // Each poll runs 100 ms of the main looper until the red envelope pop is laid over the
        // window.
        TestServers.waitUntil(() -> {
            later(100);
            return pop(main, GetRedEnvelopesPop.class) != null;
        });
        // Opening the envelope shows the amount only once the server has answered.
        pop(main, GetRedEnvelopesPop.class).findViewById(R.id.tvOpen).performClick();
        TextView money = pop(main, GetRedEnvelopesPop.class).findViewById(R.id.tvMoney);
        TestServers.waitUntil(() -> money.getVisibility() == View.VISIBLE);
        assertEquals("0.88元", money.getText().toString());
        MainActivity again = main(null);
        // A second shell gets a full real second plus two seconds of looper time; no envelope
        // appears, as it was already taken.
        Thread.sleep(1000);
        later(2000);
        assertNull(pop(again, GetRedEnvelopesPop.class));
    }

    /** Starts the app against a backend whose version is newer, its package at downUrl, and taps 立即更新. */
    private static BackendServer update(String downUrl) throws Exception {
        com.alibaba.fastjson.JSONObject seed = JSON.parseObject(BackendServer.defaultSeed());
        // A higher minVersion and version sort make the app see itself as out of date.
        seed.put("minVersion", "1.0.1");
        seed.getJSONObject("version").put("sort", 2);
        seed.getJSONObject("version").put("androidDownUrl", downUrl);
        BackendServer newer = new BackendServer(seed.toJSONString());
        newer.start(0);
        // The app's requests go to the newer server from here until the caller restores the global
        // domain.
        RetrofitUrlManager.getInstance().setGlobalDomain(newer.baseUrl());
        SPUtils.getInstance("newxzk").put("token", "t");
        MainActivity main = main(null);
        TestServers.waitUntil(() -> pop(main, CheckVersionPop.class) != null);
        CheckVersionPop versionPop = pop(main, CheckVersionPop.class);
        assertEquals("首个版本", ((TextView) versionPop.findViewById(R.id.tvContent)).getText().toString());
        // Tapping update starts the download; the server is returned so the caller can stop it.
        versionPop.findViewById(R.id.tvUpdate).performClick();
        return newer;
    }

    @Test
    public void anOutdatedVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        BackendServer newer = update("{base}/download/hzb-1.0.0.apk");
        try {
            Intent[] install = new Intent[1];
            TestServers.waitUntil(() -> (install[0] = next()) != null);
            // The download ends by starting an install intent for an APK, and the file is written
            // under external storage.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "money/money_1.0.apk").length() > 0);
        } finally {
            // The domain is restored before the server stops, so later tests reach the shared
            // backend.
            RetrofitUrlManager.getInstance().setGlobalDomain(TestServers.backend.baseUrl());
            newer.stop();
        }
    }

    @Test
    public void aDownloadThatFailsIsNotInstalled() throws Exception {
        BackendServer newer = update("{base}/missing/hzb-1.0.0.apk");
        try {
            // Waits until the app has cleared its updating flag, then gives pending work 500 ms
            // more before checking that no install intent was started.
            TestServers.waitUntil(() -> !App.getInstance().updating);
            later(500);
            assertNull(next());
        } finally {
            RetrofitUrlManager.getInstance().setGlobalDomain(TestServers.backend.baseUrl());
            newer.stop();
        }
    }
}
