package com.brivania.help_cat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.model.bus.ConversationListRefreshBus;
import com.brivania.help_cat.model.bus.ConversationReadStatusBus;
import com.brivania.help_cat.model.bus.JGUnReadCountBus;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.util.MessageBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;

/**
 * Keeps the IM link of the logged-in user alive while the app runs: every HEARTBEAT_MS it sends a
 * heartbeat (businessType 11) and counts it in SP "IMHeartbeat", which each answer (13) counts down
 * in IMReceiverNotificationService; after MAX_MISSED unanswered heartbeats the link is dropped, made
 * again and the user logged in again. Each beat also fails the sends that went unacknowledged for
 * 10 s, or all of them while there is no link. A stored message that arrives or is sent updates
 * the unread count the main screen's red dot shows.
 */
public class IMHeartbeatService extends Service {
    static final long HEARTBEAT_MS = 10_000;
    static final int MAX_MISSED = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            heartbeat();
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    private static final Callback IGNORED = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        SPUtils.getInstance("newxzk").put("IMHeartbeat", 0);
        handler.postDelayed(beat, HEARTBEAT_MS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    void heartbeat() {
        SPUtils sp = SPUtils.getInstance("newxzk");
        String uid = sp.getString("UserID");
        String token = sp.getString("token");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        MessageBuilder.removeMessageStatus();
        IMClientStar client = IMClientStar.getInstance();
        if (!client.isConnect()) {
            MessageBuilder.noNetWorkMessageStatus();
            return;
        }
        int missed = sp.getInt("IMHeartbeat", 0);
        if (missed >= MAX_MISSED) {
            sp.put("IMHeartbeat", 0);
            client.disConnect();
            client.startConnect();
            client.sendMsg(MessageBuilder.createRequest(MessageBuilder.createLoginMessage(uid, token)), IGNORED);
            return;
        }
        sp.put("IMHeartbeat", missed + 1);
        client.sendMsg(MessageBuilder.createRequestHeartbeat(MessageBuilder.createHeartbeatMessage(uid, token)), IGNORED);
    }

    private void postUnreadCount() {
        EventBus.getDefault().post(new JGUnReadCountBus(MessageBuilder.getAllUnReadMsgCount(SPUtils.getInstance("newxzk").getString("UserID"))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationRefresh(ConversationListRefreshBus bus) {
        postUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationRead(ConversationReadStatusBus bus) {
        postUnreadCount();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(beat);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
