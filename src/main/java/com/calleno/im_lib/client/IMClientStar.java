/*
 * Single shared entry point that wraps one IMClient: the constructor builds it with codec, ack
 * consumer, timeouts, retry and heartbeat settings, and the public methods forward connect,
 * disconnect, background and send calls to it. Incoming bodies reach the two arrive listeners held
 * in fields, which parse them with fastjson and post to the app's registered listener through the
 * main-thread mHandler. The send methods differ in where callbacks run: sendMsg passes its
 * callback unwrapped, while the UI variants wrap the callback and any consumers so they run
 * through that Handler. getInstance must come first; clearInstance drops the reference so the next
 * getInstance builds a new client.
 */
package com.calleno.im_lib.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.call.Consumer;
import com.calleno.im_lib.call.Disposable;
import com.calleno.im_lib.call.ui.UICallback;
import com.calleno.im_lib.call.ui.UIConsumerCallback;
import com.calleno.im_lib.defaultImpl.DefaultAckConsumer;
import com.calleno.im_lib.defaultImpl.DefaultCodec;
import com.calleno.im_lib.defaultImpl.DefaultEventListener;
import com.calleno.im_lib.defaultImpl.DefaultMessageReceiveHandler;
import com.calleno.im_lib.defaultImpl.DefaultReplyReceiveHandler;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.entity.Head;
import com.calleno.im_lib.entity.ReplyMessage;
import com.calleno.im_lib.entity.base.Address;
import com.calleno.im_lib.entity.base.Request;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.util.IMConstant;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 门面模式
 */
public class IMClientStar {

    /**
     * volatile so the double-checked locking in getInstance cannot hand another thread a reference
     * to a half-built instance.
     */
    private static volatile IMClientStar instance;
    /**
     * Set by registerMessageReceive and cleared by the unregister methods; onMessageArriveListener
     * reads it for each message, and when it is null the parsed message is dropped.
     */
    private OnMessageReceiveListener onMessageReceiveListener;
    /**
     * Checked for null by onReplyListener before it posts to the main Handler.
     */
    private OnReplyReceiveListener onReplyReceiveListener;
    /**
     * Built once in the constructor and never reassigned, so every method of one instance works on
     * the same client.
     */
    private IMClient imClient;
    /**
     * Starts as null and changes only in sendDefaultHeart.
     */
    private String heartMsg;


    private Handler mHandler;                //mHandler为主界面的UI线程Handler

    /**
     * Field initializers run before this body, so both arrive listeners passed to the receive
     * handlers are already set. getDefaultHeart() is read here, and a later sendDefaultHeart
     * hands the client its new value.
     */
    private IMClientStar() {
        // The IM host and port the app's config saved last time, read back before connecting.
        IMConstant.IM_URL = SPUtils.getInstance("newxzk").getString("SP_KEY_BASE_URL_IM", IMConstant.IM_URL);
        // The port falls back to the current IMConstant value when nothing was stored under that
        // key.
        IMConstant.IM_URL_PORT = SPUtils.getInstance("newxzk").getInt("SP_KEY_BASE_URL_IM_PORT", IMConstant.IM_URL_PORT);
        Log.i("jc","IMClientStar xzk:"+IMConstant.IM_URL+":"+IMConstant.IM_URL_PORT);
        // Every Runnable posted here, and every UICallback or UIConsumerCallback built from it,
        // runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());//绑定主线程Looper
        // Settings: 10-second connect timeout, 3 resends, 6-second send timeout, retry on, and a
        // 1-second heartbeat interval for the background state; one receive handler is registered
        // for each arrive listener field, and the address uses the host and port just loaded.
        imClient = new IMClient.Builder()
                .setCodec(new DefaultCodec())
                .setHeartBeatMsg(getDefaultHeart())
                .setAckConsumer(new DefaultAckConsumer())
                .setConnectTimeout(10, TimeUnit.SECONDS)
                .setResendCount(3)
                .setConnectionRetryEnabled(true)
                .setSendTimeout(6, TimeUnit.SECONDS)
                .setHeartIntervalBackground(1, TimeUnit.SECONDS)
                .registerMessageHandler(new DefaultMessageReceiveHandler(onMessageArriveListener))
                .registerMessageHandler(new DefaultReplyReceiveHandler(onReplyListener))
                .setEventListener(new DefaultEventListener("IMClientStar class"))
                .setAddress(new Address(IMConstant.IM_URL, IMConstant.IM_URL_PORT, Address.Type.SOCKS))
                .build();
    }

    /**
     * Only the static reference is cleared; the client it held is left as it is, and the next
     * getInstance reads the stored host and port again and builds a new client.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * The ack packet has needACK set to false, so the ack itself is not flagged for
     * acknowledgement.
     */
    private static Request createAckRequest(String body) {
        return new Request.Builder()
                .setBody(body)
                .setNeedACK(false)
                .build();
    }

    /**
     * The outer check skips the lock once an instance exists; the inner check stops two threads
     * that both saw null from each building a client.
     */
    public static IMClientStar getInstance() {
        if (instance == null) {
            synchronized (IMClientStar.class) {
                if (instance == null) {
                    instance = new IMClientStar();
                }
            }
        }
        return instance;
    }

    public void disConnect() {
        imClient.disConnect();
    }

    public String getDefaultHeart() {
        return heartMsg;
    }

    public Boolean isConnect() {
        // Reads the client's connection flag directly, without waiting for a connect that is still
        // in progress.
        return imClient.isConnectionSuccess;
    }


    /**
     * 注册消息监听
     *
     * @param onMessageReceiveListener
     */
    public void registerMessageReceive(OnMessageReceiveListener onMessageReceiveListener) {
        // Replaces any earlier listener, since only one message listener is held at a time.
        this.onMessageReceiveListener = onMessageReceiveListener;
    }


    /**
     * 注册回复监听
     *
     * @param onReplyListener
     */
    public void registerReplyReceive(OnReplyReceiveListener onReplyListener) {
        // Replaces any earlier reply listener in the same way.
        this.onReplyReceiveListener = onReplyListener;
    }


    /**
     * 发送ack包
     *
     * @param body
     */
    public void sendAck(String body) {
        // Both callback methods are empty, so the outcome of an ack, success or failure, is not
        // reported to anyone.
        imClient.newCall(createAckRequest(body)).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) {

                    }
                }
        );
    }

    /**
     * 设置心跳包
     *
     * @param heartMsg 心跳字符
     */
    public void sendDefaultHeart(String heartMsg) {
        // Nothing is sent here: the client sends this string from now on while in the background.
        this.heartMsg = heartMsg;
        imClient.setHeartBeatMsg(heartMsg);
    }


    /**
     * 发送消息
     *
     * @param request          请求体
     * @param requestCallBack 请求回调
     */
    public void sendMsg(Request request, Callback requestCallBack) {
        // The callback is not wrapped with mHandler, so it runs on whatever thread the client
        // calls it from, not necessarily the UI thread.
        imClient.newCall(request).enqueue(requestCallBack);
    }

    /**
     * 发送消息,并监听副作用
     *
     * @param request          请求体
     * @param requestCallBack 请求回调
     * @param sideEffectConsumers         副作用监听
     */
    public Disposable sendMsgAndConsumer(Request request, Callback requestCallBack, Consumer... sideEffectConsumers) {

        // Each side-effect consumer is wrapped with the main Handler so it is delivered on the UI
        // thread like the request callback; when no consumers are passed, the list is empty and
        // only the callback is wrapped.
        List<Consumer> list = Arrays.asList(sideEffectConsumers);// 数据转成List
        List<Consumer> uiSideEffectConsumers = new ArrayList<>();

        for (Consumer consumer : list) {
            uiSideEffectConsumers.add(new UIConsumerCallback(consumer,mHandler));
        }

        // Returns the Disposable that subscribe gives back for these wrapped consumers.
        return imClient.newCall(request).enqueue(new UICallback(requestCallBack,mHandler)).subscribe(uiSideEffectConsumers);
    }



    /**
     * 发送消息
     *
     * @param request          请求体
     * @param requestCallBack 请求回调
     */
    public void sendMsgUICallback(Request request, Callback requestCallBack) {
        // The parser's receive flag is cleared before the enqueue, so it is already false when
        // this request goes out.
        imClient.messageParser.setReceviceSuccess(false);
        imClient.newCall(request).enqueue(new UICallback(requestCallBack,mHandler));

    }

    /**
     * Opens a separate Netty connection outside imClient, using plain string encoding and decoding
     * with no length header, writes the request body, and then blocks the calling thread until the
     * channel closes.
     */
    public void sendMsgUICallBackHandler(Request request, Callback requestCallBack) {

        NioEventLoopGroup group = new NioEventLoopGroup();
        Bootstrap b = new Bootstrap();

        b.group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.SO_KEEPALIVE, Boolean.TRUE)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) throws Exception {
                        ChannelPipeline pipeline = ch.pipeline();
                        // 字符串编码
                        pipeline.addLast(new StringEncoder());
                        // 字符串解码
                        pipeline.addLast(new StringDecoder());
                    }
                });

        //连接服务端
        try {
            // sync() waits for the connect to finish; a connect failure is rethrown from here and
            // is not caught, because only InterruptedException is handled, but finally still runs.
            ChannelFuture channelFuture = b.connect(IMConstant.IM_URL, IMConstant.IM_URL_PORT).sync();
            System.out.println("客户端链接成功！");

            //向服务端发送消息
            channelFuture.channel().writeAndFlush(request.requestBody);

            // Waits until the channel closes, so the method does not return while the connection
            // stays open.
            channelFuture.channel().closeFuture().sync();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, interruption or any other exception, releasing the event-loop
            // threads created for this one call.
            group.shutdownGracefully();
        }
    }

    public void setBackground(boolean isBackground) {
        // Forwards the foreground or background state; the 1-second interval set in the
        // constructor is the background heartbeat interval.
        imClient.setBackground(isBackground);
    }

    public void startConnect() {
        imClient.startConnect();
    }


    /**
     * 取消注册消息监听
     */
    public void unregisterMessageReceive() {
        this.onMessageReceiveListener = null;
    }

    /**
     * 取消所有监听
     */
    public void unregisterReceive() {
        // Clears both listener fields; messages that arrive afterwards are still parsed but are
        // handed to no one.
        unregisterMessageReceive();
        unregisterReplyReceive();
    }

    /**
     * 取消注册回复监听
     */
    public void unregisterReplyReceive() {
        this.onReplyReceiveListener = null;
    }

    public interface OnMessageReceiveListener {
        void onMessageReceive(Head head);
    }

    /**
     * Parses every body as a Head, even when no listener is set; the listener is copied into a
     * final local, so an unregister between the null check and the post cannot null it before
     * run() uses it.
     */
    private DefaultMessageReceiveHandler.onMessageArriveListener onMessageArriveListener=new DefaultMessageReceiveHandler.onMessageArriveListener() {
            @Override
            public void onMessageArrive(String body) {
                Head head =JSON.parseObject(body, Head.class);
                final OnMessageReceiveListener listener = onMessageReceiveListener;
                if (listener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMessageReceive(head);
                        }
                    });

                }

            }
        };


        public interface OnReplyReceiveListener {
        void onReplyReceive(ReplyMessage message);
    }


    /**
     * Parses each reply body as an AppMessage and posts to the main Handler only while a reply
     * listener is registered.
     */
    public DefaultReplyReceiveHandler.OnReplyArriveListener onReplyListener=new DefaultReplyReceiveHandler.OnReplyArriveListener() {
        @Override
        public void onReplyArrive(String body) {
            AppMessage appMessage =JSON.parseObject(body, AppMessage.class);
            if (onReplyReceiveListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        }
    };


}
