/*
 * Drives the chat's file-history screen end to end under Robolectric. It logs in through the test
 * backend, then saves into the chat store, for the chat between A and B, two picture messages, a
 * plain text, a text holding a file name and link, and a voice message with a cached clip. It
 * opens ChatActivity and follows its history-file entry to HistoryFileActivity. The helpers page
 * and rows reach each ViewPager tab's ListView through the FragmentPagerAdapter, with 0 as the
 * picture tab, 1 as documents and 3 as voice clips. The test then checks select mode and that
 * deleting a ticked picture removes exactly one stored message.
 */
package com.brivania.help_cat.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.chat.historyfile.HistoryFileActivity;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.util.MessageBuilder;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.realm.Realm;

/** The chat's 聊天文件 entry lists the chat's stored pictures, documents and voice clips by tab; ticked ones are deleted. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFileTest {
    /**
     * A is the sender and the owner of every stored message and the owner the store is queried
     * for; B is the peer handed to ChatActivity as TargetId, so the screen resolves the same chat
     * id.
     */
    private static final String A = "1001", B = "1002";

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the class before any test; the login request below needs the backend
        // already listening.
        TestServers.start();
    }

    @Test
    public void aChatsPicturesDocumentsAndVoiceClipsAreListedAndATickedOneDeleted() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServers.backend.baseUrl() + "/user/login").openConnection();
        c.setDoOutput(true);
        // The form body has one field, param, holding URL-encoded JSON; the user and token parsed
        // from the reply are then saved the way the app saves a login, so the screens opened later
        // run logged in.
        c.getOutputStream().write(("param=" + URLEncoder.encode("{\"loginType\":\"4\",\"phone\":\"13800000001\",\"pwd\":\"123456\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        UserLoginModel user = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), UserLoginModel.class);
        UserUtils.saveLoginUserInfo(user, Realm.getDefaultInstance());
        SessionUtils.saveToken(user.getData().getToken());

        // The peer comes first in getChatId; the same id goes into every stored message and into
        // the count queries below, so all five messages sit in one chat.
        String chatId = MessageBuilder.getChatId(B, A);
        // b.png is stored before a.jpg, yet the album is expected to list a.jpg first, so that
        // tab's order is not insertion order; after row 0 is deleted only b.png is left.
        store(MessageBuilder.createImgMessage(A, B, "http://img/b.png", "", "", "", chatId, false, 0, ""));
        store(MessageBuilder.createImgMessage(A, B, "http://img/a.jpg", "", "", "", chatId, false, 0, ""));
        // A text with no link, which is expected to show in none of the checked tabs.
        store(MessageBuilder.createTextMessage(A, B, "你好", "", "", "", chatId, false, 0, ""));
        // The content is a file name, a newline and a link; the document tab is expected to list
        // it by the part before the newline, 报告.pdf.
        store(MessageBuilder.createTextMessage(A, B, "报告.pdf\nhttp://file/k1.pdf", "", "", "", chatId, false, 0, ""));
        // The saved row is kept because its msgId ties the 300-byte cache file below to this voice
        // message as its clip, which the voice tab lists by file name.
        ChatMsgListDb voice = store(MessageBuilder.createVoiceMessage(A, B, "http://voice/v.amr", "", "", "", chatId, false, 0, ""));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.amr");
        Files.write(clip.toPath(), new byte[300]);
        MessageBuilder.getChatMessageVoiceExtraParam(chatId, "" + voice.get_msgId(), clip.getPath(), 3);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("TargetId", B).putExtra("isSingle", true)).setup().get();
        chat.findViewById(R.id.tvHistoryFile).performClick();
        // The click only queues the intent; building HistoryFileActivity from that same intent
        // gives it whatever extras ChatActivity put in.
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(HistoryFileActivity.class.getName(), opened.getComponent().getClassName());
        HistoryFileActivity files = Robolectric.buildActivity(HistoryFileActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The voice tab is selected and the main looper idled before rows reads page 3, so that
        // list has been filled when it is read.
        files.findViewById(R.id.actionbar_audio_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[v.amr]", rows(files, 3));
        assertEquals("[报告.pdf]", rows(files, 1));
        ListView album = page(files, 0);
        assertEquals("[a.jpg, b.png]", rows(files, 0));

        // a tap selects only in select mode
        album.performItemClick(album, 0, 0);
        // Before select mode is on, tapping row 0 ticks nothing, so the caption stays at 已选择 with
        // no count.
        assertEquals("已选择", ((TextView) files.findViewById(R.id.size_desc)).getText().toString());
        // tv_choose turns select mode on; the same tap on row 0 (a.jpg) now shows a count of 1.
        files.findViewById(R.id.tv_choose).performClick();
        album.performItemClick(album, 0, 0);
        assertEquals("已选择(1)", ((TextView) files.findViewById(R.id.size_desc)).getText().toString());
        // Counted right before the delete, so the check below proves exactly one message was
        // removed whatever else the store holds.
        int stored = MessageBuilder.getChatMessageAllList(chatId, A).size();
        files.findViewById(R.id.delete_file_btn).performClick();
        // Deleting the ticked row 0 leaves b.png alone in the album.
        assertEquals("[b.png]", rows(files, 0));
        assertEquals(stored - 1, MessageBuilder.getChatMessageAllList(chatId, A).size());
    }

    /**
     * Saves the message's head into the chat store under owner A and returns the saved row.
     */
    private static ChatMsgListDb store(AppMessage message) {
        return MessageBuilder.saveChatMessage(message.getHead(), A, false, false);
    }

    private static ListView page(HistoryFileActivity files, int page) {
        ViewPager pager = files.findViewById(R.id.viewpager);
        // The cast assumes each tab fragment's root view is the ListView itself.
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static String rows(HistoryFileActivity files, int page) {
        ListView list = page(files, page);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Joins the items' strings with ", " inside brackets: two items give "[a.jpg, b.png]"
            // and an empty list gives "[]".
            names.append(i == 0 ? "" : ", ").append(list.getAdapter().getItem(i));
        }
        return "[" + names + "]";
    }
}
