package com.brivania.help_cat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.chat.ConversationListActivity;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.bus.JGUnReadCountBus;
import com.brivania.help_cat.service.IMHeartbeatService;
import com.brivania.help_cat.service.IMReceiverNotificationService;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.util.MessageBuilder;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.realm.Realm;

/** Two users chat through the IM and backend stand-ins; the app is logged in as one of them at a time. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String A = "1001", B = "1002";

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @After
    public void disconnect() {
        IMClientStar.getInstance().disConnect();
        IMClientStar.clearInstance();
    }

    /** Logs in on the backend with the seed password, saves the login as the app does and connects the IM. */
    private static void login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + "/user/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("param=" + URLEncoder.encode("{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        UserLoginModel user = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), UserLoginModel.class);
        UserUtils.saveLoginUserInfo(user, Realm.getDefaultInstance());
        SessionUtils.saveToken(user.getData().getToken());
        IMClientStar.getInstance().disConnect();
        IMClientStar.clearInstance();
        Robolectric.buildService(LoginJgService.class, new Intent().putExtra("UserId", "" + user.getData().getUserInfo().getId())).create().startCommand(0, 1);
        Robolectric.buildService(IMReceiverNotificationService.class).create().startCommand(0, 1);
        TestServers.waitUntil(() -> SPUtils.getInstance("newxzk").getBoolean("JGMsgResult"));
        SPUtils.getInstance("newxzk").put("JGMsgResult", false);
    }

    private static ActivityController<ChatActivity> openChat(String targetId, boolean customerService) {
        Intent intent = new Intent().putExtra("TargetId", targetId).putExtra("isSingle", true).putExtra("CustomerService", customerService);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private static ChatMsgListDb last(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.lvChat);
        return (ChatMsgListDb) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etContent)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
    }

    public static class UnreadCounts {
        int last = -1;

        @Subscribe
        public void on(JGUnReadCountBus bus) {
            last = bus.getCount();
        }
    }

    @Test
    public void aTextSentFromTheChatShowsInTheOtherUsersListUnreadUntilOpened() throws Exception {
        login("13800000001");
        ChatActivity chat = openChat(B, false).get();
        send(chat, "你好，在吗");
        TestServers.waitUntil(() -> chat.findViewById(R.id.lvChat) != null && ((ListView) chat.findViewById(R.id.lvChat)).getAdapter().getCount() == 1
                && last(chat).getMsgStatus() == 1);
        assertEquals("你好，在吗", last(chat).getChatContentMsg());

        login("13800000002");
        TestServers.waitUntil(() -> MessageBuilder.getAllUnReadMsgCount(B) == 1);
        UnreadCounts counts = new UnreadCounts();
        EventBus.getDefault().register(counts);
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvConversation);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("你好，在吗", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvUnRead)).getText().toString());
        assertEquals(1, counts.last);

        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(A, opened.getStringExtra("TargetId"));
        Robolectric.buildActivity(ChatActivity.class, opened).setup();
        assertEquals(0, counts.last);
        EventBus.getDefault().unregister(counts);
        // the read notice waits for the sender, whose message then reads as read
        Thread.sleep(500);
        login("13800000001");
        TestServers.waitUntil(() -> MessageBuilder.getChatMessageList(MessageBuilder.getChatId(A, B), A, 0, 1).get(0).getReadStatus() == 0);
    }

    @Test
    public void customerServiceOffersItsQuestionsAndAnswersTheOneChosen() throws Exception {
        login("13800000001");
        ChatActivity chat = openChat("9000", true).get();
        TestServers.waitUntil(() -> ((ListView) chat.findViewById(R.id.lvChat)).getAdapter().getCount() > 0 && last(chat).getContentType() == 5);
        ListView list = chat.findViewById(R.id.lvChat);
        View questions = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        RecyclerView rv = questions.findViewById(R.id.rvQuestionsList);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        TestServers.waitUntil(() -> last(chat).getMsgType() == 2 && last(chat).getContentType() == 1);
        assertTrue(last(chat).getChatContentMsg().startsWith("在首页选择任务"));
    }

    @Test
    public void anEmptyTextIsNotSentAndABlacklistedPeerCannotBeWritten() throws Exception {
        login("13800000001");
        ChatActivity chat = openChat(B, false).get();
        send(chat, "   ");
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) chat.findViewById(R.id.lvChat)).getAdapter().getCount());

        login("13800000002");
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + "/userBlackList/addBlack").openConnection();
        c.setRequestProperty("token", SPUtils.getInstance("newxzk").getString("token"));
        c.setDoOutput(true);
        c.getOutputStream().write(("param=" + URLEncoder.encode("{\"blackUserId\":\"" + A + "\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        login("13800000001");
        ChatActivity blocked = openChat(B, false).get();
        TestServers.waitUntil(() -> "对方已将你拉黑".equals(ShadowToast.getTextOfLatestToast()));
        send(blocked, "hello");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("对方已将你拉黑或你已将对方拉黑"));
    }

    @Test
    public void heartbeatsAreAnsweredAndALinkThatStopsAnsweringIsMadeAgain() throws Exception {
        login("13800000001");
        IMHeartbeatService heart = Robolectric.buildService(IMHeartbeatService.class).create().get();
        SPUtils sp = SPUtils.getInstance("newxzk");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(1, sp.getInt("IMHeartbeat", -1));
        TestServers.waitUntil(() -> sp.getInt("IMHeartbeat", -1) == 0);

        sp.put("IMHeartbeat", 3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        TestServers.waitUntil(() -> SPUtils.getInstance("newxzk").getBoolean("JGMsgResult"));
        assertEquals(0, sp.getInt("IMHeartbeat", -1));
        heart.onDestroy();
    }
}
