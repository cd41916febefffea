/*
 * Checks the chat's file-send flow with the IM link live. It logs in through the test backend,
 * starts the IM receiver and login services, waits for the link flag, and writes photo.png (2048
 * bytes) and notes.txt (100 bytes) into the external Download folder. It then opens ChatActivity
 * for peer 1002 and clicks the 文件 grid entry. In SendFileActivity one row is ticked on the file
 * tab and one on the album tab, and the button and size caption are checked. Sending must finish
 * the screen and leave two messages in the chat store. The disconnect hook resets the IM client
 * singleton and the store around the test.
 */
package com.brivania.help_cat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.chat.SendFileActivity;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.service.IMReceiverNotificationService;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.util.DaoUtilsStore;
import com.calleno.im_lib.util.MessageBuilder;
import com.hzbangbang.hzb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import io.realm.Realm;

/** The chat's 文件 entry opens SendFileActivity; the files ticked there are uploaded and sent to the peer. */
@RunWith(RobolectricTestRunner.class)
public class SendFileTest {
    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the class, before the login request below needs the backend.
        TestServers.start();
    }

    /** The IM client and the chat store outlive a test in the shared JVM: each test starts and ends with no client and an empty store. */
    @Before
    @After
    public void disconnect() {
        // The link is closed before the singleton is dropped, so no old client keeps running once
        // a new instance is made.
        IMClientStar.getInstance().disConnect();
        IMClientStar.clearInstance();
        // Emptying the store lets the wait below for exactly 2 messages count only what this test
        // sends.
        DaoUtilsStore.getInstance().deleteAll();
    }

    @Test
    public void aTickedPictureAndDocumentAreSentToTheChat() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + "/user/login").openConnection();
        c.setDoOutput(true);
        // The form field param carries URL-encoded JSON; the user and token are saved as the app
        // saves a login, so ChatActivity and the services run logged in.
        c.getOutputStream().write(("param=" + URLEncoder.encode("{\"loginType\":\"4\",\"phone\":\"13800000001\",\"pwd\":\"123456\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        UserLoginModel user = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), UserLoginModel.class);
        UserUtils.saveLoginUserInfo(user, Realm.getDefaultInstance());
        SessionUtils.saveToken(user.getData().getToken());
        // The client is dropped again after the login is saved, so the service started below
        // builds a new one under this login.
        IMClientStar.getInstance().disConnect();
        IMClientStar.clearInstance();
        // The flag is reset so that the wait below passes only once the login service sets it
        // again in this run.
        SPUtils.getInstance("newxzk").put("JGMsgResult", false);
        // The receiver listens before the link is up, as the started service does on a device.
        Robolectric.buildService(IMReceiverNotificationService.class).create().startCommand(0, 1);
        // UserId 1001 is the local side of the chat id used for the checks below.
        Robolectric.buildService(LoginJgService.class, new Intent().putExtra("UserId", "1001")).create().startCommand(0, 1);
        // Polls until the login service has stored a true result, i.e. the IM link is up before
        // any file is sent.
        TestServers.waitUntil(() -> SPUtils.getInstance("newxzk").getBoolean("JGMsgResult"));

        // Each tab is expected to hold exactly one row, which relies on these two being the only
        // files the screen finds.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        // With both files ticked (2048 + 100 bytes) the size caption is expected to read 2K.
        Files.write(new File(dir, "photo.png").toPath(), new byte[2048]);
        Files.write(new File(dir, "notes.txt").toPath(), new byte[100]);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("TargetId", "1002").putExtra("isSingle", true)).setup().get();
        GridView apps = chat.findViewById(R.id.gv_apps);
        // Each grid item is built with getView and clicked if its label is 文件; the loop does not
        // stop at a match, so every item with that label is clicked.
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            android.view.View item = apps.getAdapter().getView(i, null, apps);
            if (((TextView) item.findViewById(R.id.tv_name)).getText().equals("文件")) item.performClick();
        }
        Intent opened = shadowOf(chat).getNextStartedActivity();
        // The started intent must carry the peer's id, or the files would go to another chat.
        assertEquals("1002", opened.getStringExtra("TargetId"));
        SendFileActivity send = Robolectric.buildActivity(SendFileActivity.class, opened).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // file tab first, then the album tab
        tick(send, 0);
        // Page 0 holds notes.txt; the album button must be clicked and the looper idled before
        // page 2, the album, has its one row (photo.png).
        send.findViewById(R.id.actionbar_album_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tick(send, 2);
        // The button counts rows ticked across both tabs, hence 发送(2).
        assertEquals("发送(2)", ((Button) send.findViewById(R.id.send_file_btn)).getText().toString());
        assertEquals("2K", ((TextView) send.findViewById(R.id.size_desc)).getText().toString());

        send.findViewById(R.id.send_file_btn).performClick();
        // Sending runs off the main thread; waitUntil polls until the activity finishes itself.
        TestServers.waitUntil(send::isFinishing);
        // Peer first, as in the other chat tests, to get the same chat id.
        String chatId = MessageBuilder.getChatId("1002", "1001");
        // Messages are saved only after the uploads finish, so this waits until the first page of
        // 10 holds both.
        TestServers.waitUntil(() -> MessageBuilder.getChatMessageList(chatId, "1001", 0, 10).size() == 2);
        List<ChatMsgListDb> sent = MessageBuilder.getChatMessageList(chatId, "1001", 0, 10);
        // The document is sent as a text that starts with its name and a newline; the picture is
        // matched only by its .png ending.
        assertTrue(sent.stream().anyMatch(m -> m.getChatContentMsg().startsWith("notes.txt\n")));
        assertTrue(sent.stream().anyMatch(m -> m.getChatContentMsg().endsWith(".png")));
    }

    private static void tick(SendFileActivity send, int page) {
        androidx.viewpager.widget.ViewPager pager = send.findViewById(R.id.viewpager);
        ListView list = (ListView) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        // Fails here if the tab holds any other file, instead of ticking the wrong row.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list, 0, 0);
    }
}
