/*
 * Writes two chat message rows through the greenDAO DAO on a test database. It then checks that a
 * query by chat id finds only the row of that chat, with its content intact.
 */
package com.calleno.im_lib.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatStoreTest {

    @Test
    public void storesAndFindsMessagesOfAChat() {
        DaoSession session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "chat-test.db");
        ChatMsgListDbDao dao = session.getChatMsgListDbDao();
        ChatMsgListDb msg = new ChatMsgListDb();
        msg.setUserId("7");
        msg.setChatId("7_9");
        msg.setChatContentMsg("你好");
        dao.insert(msg);
        ChatMsgListDb other = new ChatMsgListDb();
        other.setChatId("7_10");
        // A second row under chat 7_10, with no user id or content, shows that the eq filter
        // leaves other chats out.
        dao.insert(other);

        List<ChatMsgListDb> found = dao.queryBuilder().where(ChatMsgListDbDao.Properties.ChatId.eq("7_9")).list();

        assertEquals(1, found.size());
        assertEquals("你好", found.get(0).getChatContentMsg());
    }
}
