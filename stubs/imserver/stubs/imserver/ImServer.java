/*
 * Stand-in for the app's IM server (the TCP chat server behind com.calleno.im_lib), which can't be
 * had. Speaks the library's framing on loopback: each frame a 4-byte big-endian length and that
 * many bytes of UTF-8 JSON (a Head). It logs users in (businessType 0 -> 9), answers heartbeats
 * (11 -> 13), acknowledges each message to its sender (14 with the message's id), routes one-to-one
 * messages to targetId and group messages (target 2) to the group's other members, queues them for
 * users who are offline until they log in, swallows delivery receipts (21), and answers the
 * customer-service question requests (17 -> 18 question list, 19 -> the answer as a text). All
 * state is in memory. Start in-process with start(0) (returns the port) and stop(), or as a
 * program: main(port).
 */
package stubs.imserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ImServer {

    private static final AttributeKey<Long> USER = AttributeKey.valueOf("imUser");
    /** Customer service's common questions: id, title, answer. */
    private static final String[][] QUESTIONS = {
            {"1", "如何领取任务？", "在首页选择任务，点击领取后按任务步骤完成并提交审核即可。"},
            {"2", "任务提交后多久审核？", "发布者一般会在24小时内审核，超时未审核将自动通过。"},
            {"3", "如何提现？", "在“我的”中进入钱包，填写提现金额并提交，审核通过后到账。"},
    };

    private static EventLoopGroup group;
    private static Channel server;

    // All state is touched on the server's single event-loop thread.
    private static final Map<Long, Channel> online = new HashMap<>();
    private static final Map<Long, Queue<String>> offline = new HashMap<>();
    private static final Map<Long, Set<Long>> groups = new HashMap<>();
    /** Message id -> its sender, so that a message sent again is acknowledged but not delivered twice. */
    private static final Map<String, Long> seen = new HashMap<>();
    private static final AtomicLong sequence = new AtomicLong();

    private ImServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("IM stand-in listening on 127.0.0.1:" + port);
        server.closeFuture().sync();
    }

    /** Starts on the given loopback port (0: a free one) with empty state; returns the bound port. */
    public static synchronized int start(int port) throws InterruptedException {
        stop();
        online.clear();
        offline.clear();
        groups.clear();
        seen.clear();
        group = new NioEventLoopGroup(1);
        server = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ch.pipeline()
                                .addLast(new LengthFieldBasedFrameDecoder(1 << 20, 0, 4, 0, 4))
                                .addLast(new StringDecoder(StandardCharsets.UTF_8))
                                .addLast(new LengthFieldPrepender(4))
                                .addLast(new StringEncoder(StandardCharsets.UTF_8))
                                .addLast(new Handler());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public static synchronized void stop() throws InterruptedException {
        if (group != null) {
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).sync();
            group = null;
        }
    }

    /**
     * Adds users to a group chat (as the backend does when it opens one); a user who sends to a
     * group joins it too.
     */
    public static void joinGroup(final long groupId, final long... userIds) {
        group.execute(() -> {
            for (long userId : userIds) {
                groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(userId);
            }
        });
    }

    private static class Handler extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String frame) {
            JSONObject head;
            try {
                head = JSON.parseObject(frame);
            } catch (RuntimeException e) {
                System.err.println("IM stand-in: not JSON, ignored: " + frame);
                return;
            }
            Channel ch = ctx.channel();
            long uid = head.getLongValue("sendUserId");
            int businessType = head.getIntValue("businessType");
            switch (businessType) {
                case 0: // login
                    boolean ok = head.getString("token") != null && !head.getString("token").isEmpty();
                    ch.writeAndFlush(reply(9, head.getString("id"), uid).fluentPut("content", ok ? "1" : "0").toJSONString());
                    if (ok) {
                        bind(ch, uid);
                    }
                    return;
                case 11: // heartbeat; after a reconnect it binds the link again
                    if (ch.attr(USER).get() == null && uid > 0) {
                        bind(ch, uid);
                    }
                    ch.writeAndFlush(reply(13, null, uid).toJSONString());
                    return;
                case 12: // going offline
                    online.remove(uid, ch);
                    ch.close();
                    return;
                case 21: // delivery receipt
                    return;
                default:
            }
            String id = head.getString("id");
            ch.writeAndFlush(reply(14, id, head.getLongValue("targetId"))
                    .fluentPut("sendUserId", uid).fluentPut("target", head.get("target")).fluentPut("type", head.get("type"))
                    .toJSONString());
            if (id != null && seen.put(id, uid) != null) {
                return;
            }
            long targetId = head.getLongValue("targetId");
            if (businessType == 17) {
                JSONArray list = new JSONArray();
                for (String[] q : QUESTIONS) {
                    list.add(new JSONObject().fluentPut("id", q[0]).fluentPut("title", q[1]));
                }
                deliver(uid, fromService(18, targetId, uid, list.toJSONString()).fluentPut("type", 5));
                return;
            }
            if (businessType == 19) {
                for (String[] q : QUESTIONS) {
                    if (q[0].equals(head.getString("content"))) {
                        deliver(uid, fromService(1, targetId, uid, q[2]).fluentPut("type", 1));
                    }
                }
                return;
            }
            head.remove("token");
            if (head.get("createDate") == null) {
                head.put("createDate", System.currentTimeMillis());
            }
            if (head.getIntValue("target") == 2) {
                Set<Long> members = groups.computeIfAbsent(targetId, k -> new LinkedHashSet<>());
                members.add(uid);
                for (long member : members) {
                    if (member != uid) {
                        deliver(member, head);
                    }
                }
            } else if (targetId != uid) {
                deliver(targetId, head);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Long uid = ctx.channel().attr(USER).get();
            if (uid != null) {
                online.remove(uid, ctx.channel());
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    /** Binds the link to the user (the newest link wins) and hands over what waited for them. */
    private static void bind(Channel ch, long uid) {
        ch.attr(USER).set(uid);
        online.put(uid, ch);
        Queue<String> queued = offline.remove(uid);
        while (queued != null && !queued.isEmpty()) {
            ch.write(queued.poll());
        }
        ch.flush();
    }

    private static void deliver(long userId, JSONObject message) {
        Channel ch = online.get(userId);
        if (ch != null && ch.isActive()) {
            ch.writeAndFlush(message.toJSONString());
        } else {
            offline.computeIfAbsent(userId, k -> new ArrayDeque<>()).add(message.toJSONString());
        }
    }

    private static JSONObject reply(int businessType, String id, long targetId) {
        return new JSONObject().fluentPut("businessType", businessType).fluentPut("id", id)
                .fluentPut("targetId", targetId).fluentPut("createDate", System.currentTimeMillis());
    }

    /** A message from customer service (user serviceId) to the user who asked. */
    private static JSONObject fromService(int businessType, long serviceId, long userId, String content) {
        return reply(businessType, newId(), userId).fluentPut("sendUserId", serviceId).fluentPut("target", 1)
                .fluentPut("isCus", 1).fluentPut("sendUserNickName", "客服").fluentPut("content", content);
    }

    /** Ids of messages the server writes: positive, and apart from the clients' ids. */
    private static String newId() {
        return String.valueOf(System.currentTimeMillis() * 1000 + sequence.incrementAndGet() % 1000);
    }
}
