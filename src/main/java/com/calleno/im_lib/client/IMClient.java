/*
 * Builder gathers the settings, and build creates the client with a MessageParser that forwards
 * its failures to the EventListener. startConnect creates a one-thread event loop group, and
 * connect builds the channel pipeline. The connect listener marks the link up, starts background
 * heartbeats and, when the link closes, may schedule another connect. newCall wraps a request in a
 * RealCall, and enqueue passes it to send, which waits on the current connect future before
 * writing. For a request that needs an ack, awaitAck keeps it in awaitingAck until AckHandler sees
 * a reply with its id. startConnect must run before enqueue, or the call fails at once.
 */
package com.calleno.im_lib.client;

import com.alibaba.fastjson.JSON;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.call.Consumer;
import com.calleno.im_lib.call.Disposable;
import com.calleno.im_lib.codec.Codec;
import com.calleno.im_lib.codec.MsgDecoderByte;
import com.calleno.im_lib.codec.MsgEncoderByte;
import com.calleno.im_lib.entity.base.Address;
import com.calleno.im_lib.entity.base.Request;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.internal.MessageParser;
import com.calleno.im_lib.internal.handler.internalhandler.NettyClientHandler;
import com.calleno.im_lib.internal.handler.listener.MessageHandler;
import com.calleno.im_lib.util.IMConstant;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The IM connection: one TCP link to the server, frames of a 4-byte length and a JSON text.
 * A request that needs an ack counts as sent once a reply carrying its id arrives within the send
 * timeout; until then it is written again, at most resendCount times. A link that drops is
 * connected again when retry is enabled.
 */
public class IMClient {
    /**
     * Wait between a failed or closed link and the next connect attempt on the same group.
     */
    private static final long RECONNECT_DELAY_MS = 2000;

    /**
     * Set true when a connect succeeds, and false by disConnect or when a link of the current
     * group closes.
     */
    volatile boolean isConnectionSuccess;
    /**
     * One parser shared by every link's NettyClientHandler. AckHandler marks a receive success on
     * it whenever an ack settles a request.
     */
    MessageParser messageParser;

    private final Address address;
    private final Codec codec;
    /**
     * Volatile because setHeartBeatMsg can run on any thread while the heartbeat task reads the
     * value on the event loop.
     */
    private volatile String heartBeatMsg;
    private final Consumer ackConsumer;
    private final EventListener eventListener;
    private final long connectTimeoutMs;
    private final long sendTimeoutMs;
    private final long heartIntervalBackgroundMs;
    /**
     * The number of extra writes after the first. A value of 2 allows at most three writes of one
     * request.
     */
    private final int resendCount;
    private final boolean connectionRetryEnabled;
    /** Requests written and waiting for their ack, by id. */
    private final Map<String, RealCall> awaitingAck = new ConcurrentHashMap<>();

    /**
     * Non-null from startConnect until disConnect. Listeners compare it with the group their link
     * was made on to tell an old link from the current one.
     */
    private volatile EventLoopGroup group;
    /**
     * The future of the latest connect attempt. A request enqueued while connecting is chained
     * onto it and goes out when it completes.
     */
    private volatile ChannelFuture connectFuture;
    /**
     * Set by disConnect and cleared by startConnect. While set, connect and retry do nothing.
     */
    private volatile boolean closedByUser;
    /**
     * Read by the heartbeat task on every tick, so a change takes effect at the next tick.
     */
    private volatile boolean background;

    private IMClient(Builder builder) {
        address = builder.address;
        codec = builder.codec;
        heartBeatMsg = builder.heartBeatMsg;
        ackConsumer = builder.ackConsumer;
        eventListener = builder.eventListener;
        connectTimeoutMs = builder.connectTimeoutMs;
        sendTimeoutMs = builder.sendTimeoutMs;
        heartIntervalBackgroundMs = builder.heartIntervalBackgroundMs;
        resendCount = builder.resendCount;
        connectionRetryEnabled = builder.connectionRetryEnabled;
        // Errors the parser reports go to the EventListener with this client's address. Its
        // responses are ignored.
        messageParser = new MessageParser(builder.messageHandlers, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                eventListener.onFailure(address, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }

    /**
     * Connects unless a link is up or on its way. Requests enqueued meanwhile go out once it is up.
     */
    public synchronized void startConnect() {
        // a started client with retry enabled keeps its link up by itself
        if (group != null && (connectionRetryEnabled || !connectFuture.isDone() || connectFuture.channel().isActive())) {
            // This returns when retry will bring the link back by itself, when a connect is still
            // pending, or when the link is up. So a client without retry, whose link failed or
            // closed, connects again here.
            return;
        }
        // Cleared before connect, so a client stopped by disConnect can be started again.
        closedByUser = false;
        if (group == null) {
            // One thread runs connect, heartbeats, ack timers and retries, so they never run at
            // the same time for a link.
            group = new NioEventLoopGroup(1);
        }
        connect();
    }

    public synchronized void disConnect() {
        // Set first, so a close listener or a scheduled connect running during shutdown makes no
        // new link.
        closedByUser = true;
        isConnectionSuccess = false;
        if (group != null) {
            // Shutdown with no quiet period and at most one second to finish, which also closes
            // the group's channel.
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            // Cleared so the old link's close listener sees a different group and leaves
            // isConnectionSuccess alone.
            group = null;
        }
    }

    /**
     * In the background the client keeps the link with heartBeatMsg every heartIntervalBackground;
     * in the foreground the app sends its own heartbeats.
     */
    public void setBackground(boolean isBackground) {
        // Only switches the heartbeat task on or off; the link itself is unchanged.
        background = isBackground;
    }

    public void setHeartBeatMsg(String heartBeatMsg) {
        this.heartBeatMsg = heartBeatMsg;
    }

    /**
     * Nothing is sent until enqueue. Each call keeps its own consumers.
     */
    public Call newCall(Request request) {
        return new RealCall(request);
    }

    private synchronized void connect() {
        // A retry scheduled before disConnect ends here without connecting.
        if (closedByUser || group == null) {
            return;
        }
        // Captured so the listeners below can tell whether their link still belongs to the current
        // group.
        final EventLoopGroup linkGroup = group;
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, (int) connectTimeoutMs)
                .handler(new ChannelInitializer<Channel>() {
                    // Inbound data runs from head to tail. MsgDecoderByte cuts frames, the codec's
                    // decoder makes a String, and AckHandler casts that String, so AckHandler must
                    // stay after both decoders.
                    @Override
                    protected void initChannel(Channel ch) {
                        // Outbound runs tail to head: MsgEncoderByte frames the String before
                        // the codec's encoder sees it.
                        ch.pipeline()
                                .addLast(new MsgDecoderByte())
                                .addLast(codec.DeCoder())
                                .addLast(codec.EnCoder())
                                .addLast(new MsgEncoderByte())
                                .addLast(new AckHandler())
                                .addLast(new NettyClientHandler(messageParser));
                    }
                });
        // Replaced on every attempt. A send made after this line waits on the new attempt.
        connectFuture = bootstrap.connect(address.getHost(), address.getPort());
        connectFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                // A failed connect is reported and then handed to retry, which reconnects only
                // when retry is enabled and the group is unchanged.
                if (!future.isSuccess()) {
                    eventListener.onFailure(address, new IOException(future.cause()));
                    retry(linkGroup);
                    return;
                }
                final Channel channel = future.channel();
                isConnectionSuccess = true;
                eventListener.onConnected(address);
                // Fixed-rate ticks on the channel's own loop, the first one interval after
                // connecting. With 30000 ms, the first beat goes out 30 s in, and only while in
                // the background with a message set. The interval must be above zero, because
                // scheduleAtFixedRate rejects a period of zero.
                final ScheduledFuture<?> heart = channel.eventLoop().scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        String beat = heartBeatMsg;
                        if (background && beat != null) {
                            channel.writeAndFlush(beat);
                        }
                    }
                }, heartIntervalBackgroundMs, heartIntervalBackgroundMs, TimeUnit.MILLISECONDS);
                channel.closeFuture().addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture closed) {
                        // Stops the ticks with the link, so a closed channel is not written to
                        // every interval.
                        if (heart != null) {
                            heart.cancel(false);
                        }
                        // the link of a group that disConnect has shut down neither reports a newer
                        // link as down nor makes another one
                        if (linkGroup == group) {
                            isConnectionSuccess = false;
                        }
                        // Reported for every closed link, including a link of a group already shut
                        // down.
                        eventListener.onDisconnected(address);
                        retry(linkGroup);
                    }
                });
            }
        });
    }

    /**
     * This schedules connect on the group the link was made on, after 2000 ms. It does so only
     * when retry is enabled, the user has not disconnected, that group is still current and the
     * group is not shutting down.
     */
    private void retry(EventLoopGroup linkGroup) {
        EventLoopGroup g = group;
        if (connectionRetryEnabled && !closedByUser && g == linkGroup && g != null && !g.isShuttingDown()) {
            g.schedule(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void send(final RealCall call, final Callback callback) {
        // Read once, so the call waits on the attempt that is current when enqueued, even if a
        // retry replaces it later.
        ChannelFuture future = connectFuture;
        // Fails at once when startConnect never ran, or after disConnect cleared the group.
        if (future == null || group == null) {
            callback.onFailure(call, new IOException("not connected"));
            return;
        }
        // If the future is already done, the listener runs right away; otherwise it runs when the
        // connect finishes. A call chained onto a failed attempt fails, even if a retry is
        // pending.
        future.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture connected) {
                final Channel channel = connected.channel();
                if (!connected.isSuccess() || !channel.isActive()) {
                    callback.onFailure(call, new IOException("not connected", connected.cause()));
                    return;
                }
                // An id is looked for only when the request needs an ack. A body that is not JSON,
                // or that has no "id" field, gives null and is sent as if no ack were needed.
                final String id = call.request.needACK ? idOf(call.request.requestBody) : null;
                channel.writeAndFlush(call.request.requestBody).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture written) {
                        if (!written.isSuccess()) {
                            callback.onFailure(call, new IOException(written.cause()));
                            return;
                        }
                        // The call is registered for its ack only after the first write succeeds.
                        if (id != null) {
                            awaitAck(channel, id, call, resendCount);
                        }
                        // The callback hears once, for the first write: SENDING for a request
                        // waiting on an ack, SEND otherwise. Later resends do not call it.
                        callback.onResponse(call, new Response(id != null ? IMConstant.MSG_STATUS_SENDING : IMConstant.MSG_STATUS_SEND));
                    }
                });
            }
        });
    }

    /**
     * The call is put in the map, and after sendTimeoutMs it is checked again. If the call is
     * still there, it is removed and, with resends left on an active channel, written again and
     * awaited anew. With resendCount 2 and a 5 s timeout, writes go out at 0, 5 and 10 s, and the
     * entry is dropped at 15 s if no reply came.
     */
    private void awaitAck(final Channel channel, final String id, final RealCall call, final int resendsLeft) {
        awaitingAck.put(id, call);
        channel.eventLoop().schedule(new Runnable() {
            @Override
            public void run() {
                // The two-argument remove takes the entry only if it still maps to this call. An
                // ack that already settled it, or a newer call with the same id, is left alone.
                if (awaitingAck.remove(id, call) && resendsLeft > 0 && channel.isActive()) {
                    channel.writeAndFlush(call.request.requestBody);
                    awaitAck(channel, id, call, resendsLeft - 1);
                }
            }
        }, sendTimeoutMs, TimeUnit.MILLISECONDS);
    }

    private static String idOf(String json) {
        try {
            // fastjson's getString turns a numeric id into its text, so 7 and "7" match the same
            // waiting request.
            return JSON.parseObject(json).getString("id");
        } catch (RuntimeException e) {
            // Any RuntimeException while parsing or reading the field gives null, so a malformed
            // message is never treated as an ack.
            return null;
        }
    }

    /**
     * Settles the request a message acknowledges, then passes the message on.
     */
    private class AckHandler extends ChannelInboundHandlerAdapter {
        /**
         * Any inbound message whose id matches a waiting request settles it, whatever else the
         * message holds. Only the first such reply finds the entry; later duplicates pass through
         * untouched.
         */
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            String id = idOf((String) msg);
            RealCall call = id == null ? null : awaitingAck.remove(id);
            if (call != null) {
                messageParser.setReceviceSuccess(true);
                // The client-wide ack consumer hears first, then each consumer subscribed on that
                // call.
                ackConsumer.accept((String) msg);
                for (Consumer consumer : call.consumers) {
                    consumer.accept((String) msg);
                }
            }
            // Passed on whether or not it was an ack, so NettyClientHandler sees every message.
            ctx.fireChannelRead(msg);
        }
    }

    private class RealCall implements Call {
        private final Request request;
        /**
         * A copy-on-write list, because the event loop reads it while subscribe and dispose may
         * run on other threads.
         */
        private final List<Consumer> consumers = new CopyOnWriteArrayList<>();

        RealCall(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Call enqueue(Callback callback) {
            send(this, callback);
            return this;
        }

        @Override
        public Call clone() {
            // The clone shares the request but not the consumers; it starts with none.
            return new RealCall(request);
        }

        @Override
        public Disposable subscribe(Consumer... consumer) {
            return subscribe(Arrays.asList(consumer));
        }

        @Override
        public Disposable subscribe(final List<Consumer> list) {
            // The same consumer can be added more than once and then hears each ack once per
            // entry.
            consumers.addAll(list);
            return new Disposable() {
                @Override
                public void dispose() {
                    // removeAll drops every entry equal to one in the list, including entries
                    // added by another subscribe with the same consumer.
                    consumers.removeAll(list);
                }
            };
        }
    }

    /**
     * Nothing has a default. Unset timeouts and resendCount stay 0 and retry stays off. address,
     * codec, eventListener and ackConsumer must be set, because the client calls them directly.
     */
    public static class Builder {
        private Address address;
        private Codec codec;
        private String heartBeatMsg;
        private Consumer ackConsumer;
        private EventListener eventListener;
        private long connectTimeoutMs;
        /**
         * The wait after each write before the ack check, and so also the spacing between resends.
         */
        private long sendTimeoutMs;
        private long heartIntervalBackgroundMs;
        private int resendCount;
        private boolean connectionRetryEnabled;
        /**
         * Handlers in the order registered, handed as a list to the client's MessageParser.
         */
        private final List<MessageHandler> messageHandlers = new ArrayList<>();

        public Builder setAddress(Address address) {
            this.address = address;
            return this;
        }

        public Builder setCodec(Codec codec) {
            this.codec = codec;
            return this;
        }

        public Builder setHeartBeatMsg(String heartBeatMsg) {
            this.heartBeatMsg = heartBeatMsg;
            return this;
        }

        public Builder setAckConsumer(Consumer ackConsumer) {
            this.ackConsumer = ackConsumer;
            return this;
        }

        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder setConnectTimeout(long time, TimeUnit unit) {
            this.connectTimeoutMs = unit.toMillis(time);
            return this;
        }

        public Builder setSendTimeout(long time, TimeUnit unit) {
            this.sendTimeoutMs = unit.toMillis(time);
            return this;
        }

        public Builder setHeartIntervalBackground(long time, TimeUnit unit) {
            this.heartIntervalBackgroundMs = unit.toMillis(time);
            return this;
        }

        public Builder setResendCount(int resendCount) {
            this.resendCount = resendCount;
            return this;
        }

        public Builder setConnectionRetryEnabled(boolean connectionRetryEnabled) {
            this.connectionRetryEnabled = connectionRetryEnabled;
            return this;
        }

        public Builder registerMessageHandler(MessageHandler handler) {
            messageHandlers.add(handler);
            return this;
        }

        /**
         * Each build makes a new client. The settings are read once into final fields, except the
         * heartbeat message, which setHeartBeatMsg can change later.
         */
        public IMClient build() {
            return new IMClient(this);
        }
    }
}
