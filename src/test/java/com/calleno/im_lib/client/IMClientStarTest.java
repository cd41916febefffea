/*
 * Robolectric tests of the IMClientStar socket client. The server is either ImServer or a bare
 * ServerSocket that answers nothing, so the client's writes wait unread until the test accepts the
 * connection at the end. client() rebuilds the singleton for one user on one port, registers a
 * receiver that stores incoming messages through MessageBuilder, connects and queues a login.
 * Tests poll the chat database or isConnect through await, which keeps the main looper running
 * meanwhile. tearDown disconnects every client made, stops the server and clears the singleton and
 * the port preference.
 */
package com.calleno.im_lib.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.entity.Head;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.util.MessageBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.imserver.ImServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMClientStarTest {

    /**
     * Every client made by client() is kept here so tearDown can disconnect each one, even though
     * the singleton is replaced between users.
     */
    private final List<IMClientStar> clients = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws InterruptedException {
        for (IMClientStar client : clients) {
            client.disConnect();
        }
        ImServer.stop();
        // the client, its port and the server must not outlive this test in the shared JVM
        IMClientStar.clearInstance();
        // client() writes this port; removing it keeps a later test in the same JVM from picking
        // up this test's port.
        SPUtils.getInstance("newxzk").remove("SP_KEY_BASE_URL_IM_PORT");
    }

    /** A client for user uid, on the port the settings name, handling what arrives as the app's receiver does. */
    private IMClientStar client(String uid, int port) {
        // The port is stored before the singleton is cleared and made again, so the new instance
        // is the one built with it.
        SPUtils.getInstance("newxzk").put("SP_KEY_BASE_URL_IM_PORT", port);
        IMClientStar.clearInstance();
        IMClientStar client = IMClientStar.getInstance();
        clients.add(client);
        client.registerMessageReceive(head -> {
            // Business type 14 updates the status of a message already stored for uid, and types 9
            // and 13 are ignored. Any other type is stored in uid's chats as incoming (direct 2),
            // with the third argument true when target is 2 and the fourth true when isCus is 1.
            if (head.getBusinessType() == 14) {
                MessageBuilder.changeMessageStatus(head, uid);
            } else if (head.getBusinessType() != 9 && head.getBusinessType() != 13) {
                head.setDirect(2);
                MessageBuilder.saveChatMessage(head, uid, head.getTarget() == 2, head.getIsCus() == 1);
            }
        });
        client.startConnect();
        // The login is the first request after connecting; its Sent holds no message, so its
        // response stores nothing.
        client.sendMsgUICallback(MessageBuilder.createRequest(MessageBuilder.createLoginMessage(uid, "tk" + uid)), new Sent(null, uid));
        return client;
    }

    /** What the chat screen does once a message is written: store it as sending and wait for its ack. */
    private static class Sent implements Callback {
        final AppMessage message;
        final String uid;

        Sent(AppMessage message, String uid) {
            this.message = message;
            this.uid = uid;
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Null only for the login request, whose answer has nothing to store.
            if (message != null) {
                message.getHead().setDirect(1);
                // The message is saved only once the call reports a response, with direct 1
                // marking it as the user's own in uid's chats. The row saveChatMessage returns is
                // then handed to addMessageState.
                MessageBuilder.addMessageState(MessageBuilder.saveChatMessage(message.getHead(), uid, false, false));
            }
        }
    }

    private static AppMessage sendText(IMClientStar client, String from, String to, String text) {
        // The chat id is derived from both user ids, and the token "tk" + from matches the one the
        // login in client() sent.
        AppMessage message = MessageBuilder.createTextMessage(from, to, text, "tk" + from, "A", "", MessageBuilder.getChatId(from, to), false, 0, "");
        // Status 3 is set before sending, so the sender's stored row starts at 3. An ack moves it
        // to 1 in the first test; in the no-ack test it ends at -1.
        message.getHead().setMsgStatus(3);
        client.sendMsgUICallback(MessageBuilder.createRequest(message), new Sent(message, from));
        return message;
    }

    private static int status(AppMessage message, String uid) {
        // Only the first 10 rows of the 1001–1002 chat are searched. 0 is returned while the
        // message is not stored yet, so a poll for 1 or 3 keeps waiting.
        List<ChatMsgListDb> rows = MessageBuilder.getChatMessageList(MessageBuilder.getChatId("1001", "1002"), uid, 0, 10);
        for (ChatMsgListDb row : rows) {
            // The stored row keeps the message id as a long, so the head id must be a decimal
            // number or parseLong throws NumberFormatException.
            if (row.get_msgId() == Long.parseLong(message.getHead().getId())) {
                return row.getMsgStatus();
            }
        }
        return 0;
    }

    private static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each pass runs the main looper so callbacks posted to it can run while the test thread
        // waits. Once the deadline passes, the final assert fails the test instead of letting it
        // hang.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void textIsAcknowledgedToItsSenderAndStoredByItsReceiver() throws Exception {
        // start(0) lets ImServer take a free port and returns it; both clients then use that port.
        int port = ImServer.start(0);
        IMClientStar a = client("1001", port);
        IMClientStar b = client("1002", port);
        await(() -> a.isConnect() && b.isConnect(), 5000);

        AppMessage message = sendText(a, "1001", "1002", "你好");

        // The sender's row moves from status 3 to 1 once the server acknowledges the message.
        await(() -> status(message, "1001") == 1, 5000);
        String chatId = MessageBuilder.getChatId("1001", "1002");
        // Polled separately because the receiver's copy arrives independently of the sender's ack.
        // The receiver's chat row must then show the text, the sender as target, and one unread
        // message.
        await(() -> MessageBuilder.getChatSingleUser(chatId, "1002") != null, 5000);
        ChatListInfoDb chat = MessageBuilder.getChatSingleUser(chatId, "1002");
        assertEquals("你好", chat.getChatContentNewMsg());
        assertEquals("1001", chat.getTargetId());
        assertEquals(1, chat.getUnReadMsgCount());
        ChatMsgListDb received = MessageBuilder.getChatMessageList(chatId, "1002", 0, 10).get(0);
        assertEquals("1001", received.getSendUserId());
        assertEquals(2, received.getMsgType());
    }

    @Test
    public void messageWithNoAckIsSentAgainThenMarkedFailed() throws Exception {
        // With a backlog of 5 on loopback, the client's connection completes without being
        // accepted. Nothing reads it or answers, so no ack ever comes.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            IMClientStar a = client("1001", silent.getLocalPort());
            AppMessage message = sendText(a, "1001", "1002", "hello");
            await(() -> status(message, "1001") == 3, 5000);

            // The 10 s wait gives the client time to write the unanswered message again before the
            // pending states are cleared.
            Thread.sleep(10_000);
            MessageBuilder.removeMessageStatus();

            // -1 is the status the unacknowledged message is left at once removeMessageStatus has
            // run.
            assertEquals(-1, status(message, "1001"));
            // Accepting only now hands over the connection that waited in the backlog, and its
            // buffer holds everything the client wrote. available() takes just the bytes already
            // arrived.
            InputStream in = silent.accept().getInputStream();
            String written = new String(in.readNBytes(in.available()), StandardCharsets.UTF_8);
            // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
            // counts the id's occurrences. "A id B id" splits into 3 pieces, giving 2: the first
            // send and one resend.
            assertEquals(2, written.split(message.getHead().getId(), -1).length - 1);
        }
    }

    @Test
    public void inTheBackgroundTheClientSendsTheHeartbeatItWasGiven() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            IMClientStar a = client("1001", silent.getLocalPort());
            a.sendDefaultHeart("beat-1001");
            // Once the heartbeat text is set, going to the background must make the client send
            // it; the test allows 2.5 s before reading what arrived.
            a.setBackground(true);
            Thread.sleep(2500);
            InputStream in = silent.accept().getInputStream();
            assertTrue(new String(in.readNBytes(in.available()), StandardCharsets.UTF_8).contains("beat-1001"));
        }
    }

    /** What the heartbeat service does with a link that stopped answering makes one new link, not two. */
    @Test
    public void aLinkDroppedAndMadeAgainAtOnceIsMadeOnce() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            IMClientStar a = client("1001", server.getLocalPort());
            await(a::isConnect, 5000);
            // Disconnecting and at once calling startConnect again is the sequence the heartbeat
            // service runs on a link that stopped answering.
            a.disConnect();
            a.startConnect();
            await(a::isConnect, 5000);
            // an extra link would come 2 s after the old one closed
            Thread.sleep(3000);
            assertTrue(a.isConnect());
            // The half-second accept timeout ends the loop once no more connections wait in the
            // backlog, so the SocketTimeoutException is the loop's normal exit.
            server.setSoTimeout(500);
            int links = 0;
            try {
                while (true) {
                    server.accept();
                    links++;
                }
            } catch (SocketTimeoutException allAccepted) {
            }
            // 2 counts the link from before the disconnect plus the one made again; a third would
            // be a duplicate reconnect.
            assertEquals(2, links);
        }
    }

    @Test
    public void clientConnectsAgainWhenTheLinkDrops() throws Exception {
        int port = ImServer.start(0);
        IMClientStar a = client("1001", port);
        await(a::isConnect, 5000);

        // The test never calls startConnect again, so reaching isConnect after the restart on the
        // same port has to come from the client's own reconnect; that is why the wait is a longer
        // 10 s.
        ImServer.stop();
        await(() -> !a.isConnect(), 5000);
        ImServer.start(port);

        await(a::isConnect, 10000);
    }
}
