/*
 * Runs end-to-end chat scenarios under Robolectric against the IM and backend test servers. The
 * app switches between seeded users by logging in directly on the backend and reconnecting the IM
 * client. The scenarios cover an emoji text reaching the other user's list as unread, task cards,
 * customer-service questions, chat ids, voice downloads, blacklisting, appeal groups handled by
 * the service account, bans and heartbeat reconnection. Most steps poll with TestServers.waitUntil
 * because messages pass through sockets and background threads. The IM client and chat store are
 * reset around every test.
 */
package com.brivania.help_cat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.brivania.help_cat.Start;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.chat.ConversationListActivity;
import com.brivania.help_cat.activity.task.AppealComplainActivity;
import com.brivania.help_cat.adpater.ChatMessageAdapter;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.bus.ImageEvent;
import com.brivania.help_cat.model.bus.JGUnReadCountBus;
import com.brivania.help_cat.service.IMDownloadFileService;
import com.brivania.help_cat.service.IMHeartbeatService;
import com.brivania.help_cat.service.IMReceiverNotificationService;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.utils.emoji.EmojiTable;
import com.brivania.help_cat.widget.AppealComplainOperationPop;
import com.brivania.help_cat.widget.pop.MemberMoreOperationPopup;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.util.DaoUtilsStore;
import com.calleno.im_lib.util.MessageBuilder;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.realm.Realm;

/** Two users chat through the IM and backend stand-ins; the app is logged in as one of them at a time. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * These user ids match the seeded logins: after 13800000001 logs in it chats with B, and
     * 13800000002 sees the chat as coming from A.
     */
    private static final String A = "1001", B = "1002";

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** The IM client and the chat store outlive a test in the shared JVM: each test starts and ends with no client and an empty store. */
    @Before
    @After
    public void disconnect() {
        // The old client is disconnected before its singleton is dropped, so no socket of the
        // previous instance stays open when the next test makes a new one.
        IMClientStar.getInstance().disConnect();
        IMClientStar.clearInstance();
        DaoUtilsStore.getInstance().deleteAll();
    }

    /** Logs in on the backend with the seed password, saves the login as the app does and connects the IM. */
    private static void login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + "/user/login").openConnection();
        c.setDoOutput(true);
        // The body is a single form field named param that holds the URL-encoded JSON, the same
        // shape Ui.api sends through OkHttp.
        c.getOutputStream().write(("param=" + URLEncoder.encode("{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        UserLoginModel user = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), UserLoginModel.class);
        // Saved through the app's own helpers, so screens opened afterwards find the user and
        // token where they read them.
        UserUtils.saveLoginUserInfo(user, Realm.getDefaultInstance());
        SessionUtils.saveToken(user.getData().getToken());
        IMClientStar.getInstance().disConnect();
        IMClientStar.clearInstance();
        // Reset before connecting, so the wait below succeeds only on this login's result and not
        // on a flag left by an earlier login.
        SPUtils.getInstance("newxzk").put("JGMsgResult", false);
        // The receiver listens before the link is up, as the started service does on a device.
        Robolectric.buildService(IMReceiverNotificationService.class).create().startCommand(0, 1);
        // The user id from the login answer goes in as a string extra.
        Robolectric.buildService(LoginJgService.class, new Intent().putExtra("UserId", "" + user.getData().getUserInfo().getId())).create().startCommand(0, 1);
        TestServers.waitUntil(() -> SPUtils.getInstance("newxzk").getBoolean("JGMsgResult"));
        // Cleared again so that the next login, or the heartbeat test, can wait on the flag
        // afresh.
        SPUtils.getInstance("newxzk").put("JGMsgResult", false);
    }

    private static ActivityController<ChatActivity> openChat(String targetId, boolean customerService) {
        // TargetId names the peer and isSingle marks a one-to-one chat. CustomerService is true
        // only in the questions test, which targets 9000.
        Intent intent = new Intent().putExtra("TargetId", targetId).putExtra("isSingle", true).putExtra("CustomerService", customerService);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private static ChatMsgListDb last(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.lvChat);
        // Reads the adapter's last item, so the list must hold at least one row: with a count of 0
        // it would ask for index -1.
        return (ChatMsgListDb) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etContent)).setText(text);
        // Sends without waiting; callers poll or read the toast for the outcome.
        chat.findViewById(R.id.btnSend).performClick();
    }

    public static class UnreadCounts {
        /**
         * Starts at -1, so a later value of 1 or 0 proves an event was actually received.
         */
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
        EditText input = chat.findViewById(R.id.etContent);
        input.setText("你好，在吗");
        input.setSelection(input.length());
        chat.findViewById(R.id.ivEmoji).performClick();
        GridView emoji = chat.findViewById(R.id.gvEmoji);
        // Robolectric lays nothing out by itself, so the grid is measured and given a 1080 by 600
        // box by hand. Without this, getChildAt(2) would have no cell to return.
        emoji.measure(0, 0);
        emoji.layout(0, 0, 1080, 600);
        emoji.getChildAt(2).performClick();
        chat.findViewById(R.id.btnSend).performClick();
        // The cursor was moved to the end of the text, so the expected message is the typed text
        // followed by the code of the emoji at index 2, the cell tapped.
        String text = "你好，在吗" + EmojiTable.EMOJIS[2].code;
        // Waits for exactly one row whose status is 1, which the test takes as sent.
        TestServers.waitUntil(() -> chat.findViewById(R.id.lvChat) != null && ((ListView) chat.findViewById(R.id.lvChat)).getAdapter().getCount() == 1
                && last(chat).getMsgStatus() == 1);
        assertEquals(text, last(chat).getChatContentMsg());

        login("13800000002");
        // Logged in as the receiver, the test polls until the store counts one unread message
        // before opening the list.
        TestServers.waitUntil(() -> MessageBuilder.getAllUnReadMsgCount(B) == 1);
        UnreadCounts counts = new UnreadCounts();
        // Registered before the list screen is built, so the count it posts while opening is
        // caught; the assertion below expects 1.
        EventBus.getDefault().register(counts);
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvConversation);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals(text, ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvUnRead)).getText().toString());
        assertEquals(1, counts.last);

        // Opening the row starts a chat with A, and building that chat should post an unread count
        // of 0.
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(A, opened.getStringExtra("TargetId"));
        Robolectric.buildActivity(ChatActivity.class, opened).setup();
        assertEquals(0, counts.last);
        EventBus.getDefault().unregister(counts);
        // the read notice waits for the sender, whose message then reads as read
        Thread.sleep(500);
        login("13800000001");
        // On the sender's side, the test takes read status 0 on the newest stored message as the
        // sign that the receiver read it.
        TestServers.waitUntil(() -> MessageBuilder.getChatMessageList(MessageBuilder.getChatId(A, B), A, 0, 1).get(0).getReadStatus() == 0);
        // a chat opened from a task offers its card; sent from the card's button, it reads as one in the other user's list
        ChatActivity fromTask = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("TargetId", B).putExtra("isSingle", true).putExtra("TaskId", "4")).setup().get();
        // The task card is offered as the last list row with content type 4. The check below shows
        // it is not yet stored.
        TestServers.waitUntil(() -> last(fromTask).getContentType() == 4);
        // offered, not sent: the last stored message is still the text
        assertEquals(1, MessageBuilder.getChatMessageList(MessageBuilder.getChatId(A, B), A, 0, 1).get(0).getContentType());
        ListView messages = fromTask.findViewById(R.id.lvChat);
        // The ListView has no laid-out children, so the card row's view is fetched from the
        // adapter and its send button is clicked on that view.
        messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages).findViewById(R.id.tvSendTaskMsg).performClick();
        // Waits for the card to be sent and for its extra data to carry taskLook 0.
        TestServers.waitUntil(() -> last(fromTask).getMsgStatus() == 1 && last(fromTask).getExtraParam().contains("\"taskLook\":\"0\""));
        login("13800000002");
        TestServers.waitUntil(() -> MessageBuilder.getChatMessageList(MessageBuilder.getChatId(A, B), B, 0, 1).get(0).getContentType() == 4);
        RecyclerView cards = Robolectric.buildActivity(ConversationListActivity.class).setup().get().findViewById(R.id.rvConversation);
        // The receiver's conversation list previews a task card with this fixed label instead of
        // the card's content.
        assertEquals("[任务]", ((TextView) laidOut(cards, 0).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void customerServiceOffersItsQuestionsAndAnswersTheOneChosen() throws Exception {
        login("13800000001");
        ChatActivity chat = openChat("9000", true).get();
        // A customer-service chat is ready once its last row is a questions row with content type
        // 5, which arrives from the server.
        TestServers.waitUntil(() -> ((ListView) chat.findViewById(R.id.lvChat)).getAdapter().getCount() > 0 && last(chat).getContentType() == 5);
        ListView list = chat.findViewById(R.id.lvChat);
        View questions = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        RecyclerView rv = questions.findViewById(R.id.rvQuestionsList);
        rv.measure(0, 0);
        // Laid out by hand so that the question rows exist as children; the server offers three.
        rv.layout(0, 0, 1000, 1000);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Tapping the first question should bring a received text answer, with message type 2 and
        // content type 1.
        rv.getChildAt(0).performClick();
        TestServers.waitUntil(() -> last(chat).getMsgType() == 2 && last(chat).getContentType() == 1);
        assertTrue(last(chat).getChatContentMsg().startsWith("在首页选择任务"));
        // a video row has a row type of its own, so the list never hands it a recycled questions row
        AppMessage video = MessageBuilder.createImgMessage("9000", A, "http://video/v.mp4", "", "", "", MessageBuilder.getChatId(A, "9000"), false, 1, "");
        // Type 6 turns the image message into the video row described above, and direct 2 is the
        // same value receivedVoice sets on incoming rows.
        video.getHead().setType(6);
        video.getHead().setDirect(2);
        ((ChatMessageAdapter) list.getAdapter()).appendMessage(MessageBuilder.saveChatMessage(video.getHead(), A, false, true));
        // Scans from the top for the questions row; the earlier wait guarantees there is one,
        // otherwise getItem would run past the end.
        int questionsRow = 0;
        while (((ChatMsgListDb) list.getAdapter().getItem(questionsRow)).getContentType() != 5) questionsRow++;
        assertNotEquals(list.getAdapter().getItemViewType(questionsRow), list.getAdapter().getItemViewType(list.getAdapter().getCount() - 1));
    }

    /** The chat id is the whole sum of both ids: one user's chats with two peers of long ids stay apart. */
    @Test
    public void chatsWithPeersOfLongIdsKeepIdsOfTheirOwn() {
        // Both users must derive the same id, whatever the argument order.
        assertEquals(MessageBuilder.getChatId(A, B), MessageBuilder.getChatId(B, A));
        // Two peers whose ids differ by one must give the same user two distinct chat ids.
        assertNotEquals(MessageBuilder.getChatId("5", "123456780"), MessageBuilder.getChatId("5", "123456781"));
    }

    private static ChatMsgListDb receivedVoice(String chatId, String url) {
        // Builds a voice message from B to A and marks it received (direct 2) before storing it
        // under A.
        AppMessage voice = MessageBuilder.createVoiceMessage(B, A, url, "", "", "", chatId, false, 0, "");
        voice.getHead().setDirect(2);
        ChatMsgListDb row = MessageBuilder.saveChatMessage(voice.getHead(), A, false, false);
        // Sets the stored voice data to an empty path with duration 3, the starting state that the
        // missing clip is expected to keep.
        MessageBuilder.getChatMessageVoiceExtraParam(chatId, "" + row.get_msgId(), "", 3);
        return row;
    }

    private static String audioPath(String chatId, ChatMsgListDb row) {
        // Re-reads the row from the store, so the path reflects what the download service wrote
        // rather than the copy held here.
        return JSON.parseObject(MessageBuilder.getChatMessageSingleAndMsgId(chatId, "" + row.get_msgId()).getExtraParam()).getString("audioFilePath");
    }

    /** A received clip points at its download once fetched; one whose download fails keeps its old path, so a later start fetches it again. */
    @Test
    public void aReceivedVoiceClipPointsAtItsFileOnlyOnceItIsDownloaded() throws Exception {
        // Only the stored user id is set here; this test needs neither a server login nor an IM
        // link.
        SPUtils.getInstance("newxzk").put("UserID", A);
        String chatId = MessageBuilder.getChatId(A, B);
        ChatMsgListDb missing = receivedVoice(chatId, TestServers.backend.baseUrl() + "/file/get/missing.amr");
        ChatMsgListDb found = receivedVoice(chatId, TestServers.backend.baseUrl() + "/download/found.amr");
        // One service instance takes both downloads, one start command each, with the URL taken
        // from the row's content.
        ServiceController<IMDownloadFileService> service = Robolectric.buildService(IMDownloadFileService.class).create();
        for (ChatMsgListDb row : new ChatMsgListDb[]{missing, found}) {
            service.withIntent(new Intent().putExtra("Url", row.getChatContentMsg()).putExtra("MsgID", "" + row.get_msgId())
                    .putExtra("chatId", chatId).putExtra("Duration", 3)).startCommand(0, 1);
        }
        // Waits for the found clip's path to change and for every OkGo call to end, so the failed
        // download has finished before the check.
        TestServers.waitUntil(() -> audioPath(chatId, found).endsWith("/money/found.amr")
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs any main-thread work posted by the downloads before the missing clip is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", audioPath(chatId, missing));
    }

    @Test
    public void anEmptyTextIsNotSentAndABlacklistedPeerCannotBeWritten() throws Exception {
        login("13800000001");
        ChatActivity chat = openChat(B, false).get();
        // Whitespace-only input is refused before sending: a toast appears and no row is added.
        send(chat, "   ");
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) chat.findViewById(R.id.lvChat)).getAdapter().getCount());

        login("13800000002");
        // Logged in as the second user, the test blacklists A straight on the backend with that
        // user's saved token; a 200 answer means the request was accepted.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + "/userBlackList/addBlack").openConnection();
        c.setRequestProperty("token", SPUtils.getInstance("newxzk").getString("token"));
        c.setDoOutput(true);
        c.getOutputStream().write(("param=" + URLEncoder.encode("{\"blackUserId\":\"" + A + "\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        login("13800000001");
        ChatActivity blocked = openChat(B, false).get();
        // Opening the chat as A should raise the block toast once the screen learns of it.
        TestServers.waitUntil(() -> "对方已将你拉黑".equals(ShadowToast.getTextOfLatestToast()));
        send(blocked, "hello");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("对方已将你拉黑或你已将对方拉黑"));
        // nor a picture from the gallery
        ShadowToast.reset();
        // The toast is reset so that the later wait sees only a toast from the picture.
        // Start.Gallery.picture is pointed at a 20 by 20 PNG written here, and Start.Gallery is
        // registered under the media store authority, so the returned content URI can be read.
        Start.Gallery.picture = new File(blocked.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(Start.Gallery.picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Start.Gallery.class, MediaStore.AUTHORITY);
        // Posting ImageEvent(1) makes the chat start a pick-for-result, which the test answers
        // with image 1 of the external images.
        EventBus.getDefault().post(new ImageEvent(1));
        Intent pick = shadowOf(blocked).getNextStartedActivityForResult().intent;
        shadowOf(blocked).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        TestServers.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("对方已将你拉黑或你已将对方拉黑"));
        // Neither the text nor the picture added a row.
        assertEquals(0, ((ListView) blocked.findViewById(R.id.lvChat)).getAdapter().getCount());
    }

    private static <T> T pop(Activity a, Class<T> type) {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // a popup builds once show() has returned
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The popup is taken to be the decor's last child, so this relies on it being the view
        // added most recently.
        return type.cast(decor.getChildAt(decor.getChildCount() - 1));
    }

    private static View laidOut(RecyclerView rv, int row) {
        // A fixed 1080 by 1920 layout turns adapter rows into children; only rows that fit in it
        // can be fetched by index.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(row);
    }

    @Test
    public void anAppealsGroupShowsItsMembersUnderAppealsAndTheServicePassesItWithANoteToTheGroup() throws Exception {
        // the worker appeals on the owner's task past the app; the service opens the group from the task's appeals
        login("13800000001");
        // The first user creates the appeal group through the backend. The recId comes from
        // System.nanoTime, so every call sends a new id.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + "/im/createImMsg").openConnection();
        c.setRequestProperty("token", SPUtils.getInstance("newxzk").getString("token"));
        c.setDoOutput(true);
        c.getOutputStream().write(("param=" + URLEncoder.encode("{\"type\":2,\"chatType\":2,\"taskId\":\"4\",\"recId\":\"" + System.nanoTime()
                + "\",\"taskUserId\":\"" + B + "\",\"groupName\":\"校园调查\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String groupId = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("imGroupId");
        // Switches to the service account, which the later checks query as user 9000.
        login("13800009000");
        AppealComplainActivity appeals = Robolectric.buildActivity(AppealComplainActivity.class, new Intent().putExtra("TaskID", "4")
                .putExtra("AppealComplainType", "2").putExtra("GroupName", "校园调查")).setup().get();
        TestServers.waitUntil(() -> ((RecyclerView) appeals.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        // Taps the first appeal, then the first entry in the popup it opens, which is expected to
        // start the group chat.
        laidOut(appeals.findViewById(R.id.rv), 0).performClick();
        laidOut(pop(appeals, AppealComplainOperationPop.class).findViewById(R.id.rvAppealComplainOperation), 0).performClick();
        Intent opened = shadowOf(appeals).getNextStartedActivity();
        assertEquals(groupId, opened.getStringExtra("GroupId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        RecyclerView members = chat.findViewById(R.id.rvGroupMembers);
        // Waits for the member list to load its three members; row 1 is expected to be the task
        // owner.
        TestServers.waitUntil(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 3);
        assertEquals("任务主", ((TextView) laidOut(members, 1).findViewById(R.id.tv_memberRole)).getText().toString());
        assertEquals("李四", ((TextView) laidOut(members, 1).findViewById(R.id.tv_memberName)).getText().toString());

        // The group should head user 9000's chat list of type 3.
        assertEquals(groupId, MessageBuilder.getChatListLimit("9000", 0, 50, true, 3, false).get(0).getChatId()); // 申诉消息
        chat.findViewById(R.id.ivMore).performClick();
        // Item 1 of the more menu is the pass action, after which the note is expected to be the
        // chat's only row.
        laidOut(pop(chat, MemberMoreOperationPopup.class).findViewById(R.id.rvTaskManageMore), 1).performClick(); // 通过
        TestServers.waitUntil(() -> ((ListView) chat.findViewById(R.id.lvChat)).getAdapter().getCount() == 1);
        assertEquals("已处理，申诉通过", last(chat).getChatContentMsg());

        login("13800000001");
        // After reconnecting as the appellant, the note arrives as the group's newest message.
        TestServers.waitUntil(() -> !MessageBuilder.getChatMessageList(groupId, A, 0, 1).isEmpty());
        assertEquals("已处理，申诉通过", MessageBuilder.getChatMessageList(groupId, A, 0, 1).get(0).getChatContentMsg());
        // the note (content type 4) previews as its text under 申诉消息, not as a task card
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // Row 1 of the message-type tabs selects the appeals category before the preview is read.
        laidOut(list.findViewById(R.id.rvMsgType), 1).findViewById(R.id.llMsgTypeItem).performClick();
        assertEquals("已处理，申诉通过", ((TextView) laidOut(list.findViewById(R.id.rvConversation), 0).findViewById(R.id.tvContent)).getText().toString());
    }

    /** Posts param to the backend with the token saved last, and answers the reply. */
    private static com.alibaba.fastjson.JSONObject post(String path, String param) throws Exception {
        // Unlike login, this sends the saved token as a header, so it is the token of whoever
        // logged in last.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + path).openConnection();
        c.setRequestProperty("token", SPUtils.getInstance("newxzk").getString("token"));
        c.setDoOutput(true);
        c.getOutputStream().write(("param=" + URLEncoder.encode(param, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void theServiceBansTheAppellantFromTheGroupAndTheBanListShowsThePunishment() throws Exception {
        // a new worker (banning it spares the seeded users) appeals past the app
        String phone = "139" + (10_000_000 + new java.util.Random().nextInt(89_999_999));
        post("/user/getCode", "{\"phone\":\"" + phone + "\",\"type\":\"4\"}");
        // The registration answer carries the new user's id, which is used later to find the ban
        // record.
        String worker = post("/user/registByPhone", "{\"phone\":\"" + phone + "\",\"code\":\"" + TestServers.backend.smsCode(phone)
                + "\",\"pwd\":\"123456\"}").getJSONObject("data").getString("userId");
        login(phone);
        String groupId = post("/im/createImMsg", "{\"type\":2,\"chatType\":2,\"taskId\":\"4\",\"recId\":\"" + System.nanoTime()
                + "\",\"taskUserId\":\"" + B + "\",\"groupName\":\"校园调查\"}").getJSONObject("data").getString("imGroupId");
        login("13800009000");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("isSingle", false).putExtra("GroupId", groupId)
                .putExtra("GroupTitle", "校园调查")).setup().get();
        RecyclerView members = chat.findViewById(R.id.rvGroupMembers);
        TestServers.waitUntil(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 3);
        chat.findViewById(R.id.ivMore).performClick();
        // Item 4 of the more menu is the ban action, which opens a dialog that asks for a reason.
        laidOut(pop(chat, MemberMoreOperationPopup.class).findViewById(R.id.rvTaskManageMore), 4).performClick(); // 封号
        androidx.appcompat.app.AlertDialog reason = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A breadth-first walk of the dialog's views finds its first EditText, which has no id to
        // look up. If the dialog has none, pop on the emptied deque throws.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(reason.getWindow().getDecorView()));
        while (!(views.peek() instanceof EditText)) {
            View v = views.pop();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        ((EditText) views.peek()).setText("冒充客服");
        reason.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitUntil(() -> "已封号".equals(ShadowToast.getTextOfLatestToast()));
        // Fetches up to 100 banned users and picks the worker by id; the test fails here if the
        // worker is missing.
        com.alibaba.fastjson.JSONObject banned = post("/user/blackUsers", "{\"pageSize\":\"100\"}").getJSONObject("data").getJSONObject("page")
                .getJSONArray("list").stream().map(x -> (com.alibaba.fastjson.JSONObject) x).filter(x -> worker.equals(x.getString("id"))).findFirst().get();
        assertEquals("冒充客服", banned.getString("close_reason"));
        assertEquals("永久封号", banned.getString("deal"));
    }

    @Test
    public void heartbeatsAreAnsweredAndALinkThatStopsAnsweringIsMadeAgain() throws Exception {
        login("13800000001");
        // Created but not started as a command; its beats run as the test advances the main
        // looper's clock.
        IMHeartbeatService heart = Robolectric.buildService(IMHeartbeatService.class).create().get();
        SPUtils sp = SPUtils.getInstance("newxzk");
        // The beat counts 1 and its answer takes it back to 0, which may come before the clock stops.
        int[] counted = {0};
        // A one-element array lets the lambda update the count. Math.max keeps the 1 even if the
        // answer has already reset the stored value to 0.
        android.content.SharedPreferences.OnSharedPreferenceChangeListener count = (p, k) -> {
            if ("IMHeartbeat".equals(k)) counted[0] = Math.max(counted[0], p.getInt(k, 0));
        };
        // SPUtils keeps the preferences of the test that first asked for them: listen on those.
        java.lang.reflect.Field held = SPUtils.class.getDeclaredField("sp");
        // Reflection reaches SPUtils's private sp field, so the listener is attached to the
        // preferences object that SPUtils actually writes.
        held.setAccessible(true);
        android.content.SharedPreferences prefs = (android.content.SharedPreferences) held.get(sp);
        prefs.registerOnSharedPreferenceChangeListener(count);
        // Ten seconds of simulated time are advanced so that a beat fires and is answered over the
        // IM link.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        TestServers.waitUntil(() -> counted[0] == 1 && sp.getInt("IMHeartbeat", -1) == 0);
        prefs.unregisterOnSharedPreferenceChangeListener(count);

        // Setting the stored count to 3 makes the link look unanswered. After more simulated time,
        // the test expects a reconnect, seen through JGMsgResult, and the count back at 0.
        sp.put("IMHeartbeat", 3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        TestServers.waitUntil(() -> SPUtils.getInstance("newxzk").getBoolean("JGMsgResult"));
        assertEquals(0, sp.getInt("IMHeartbeat", -1));
        // Destroyed directly, as the controller was not kept, so its timers stop before the next
        // test.
        heart.onDestroy();
    }
}
