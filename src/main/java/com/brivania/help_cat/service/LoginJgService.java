package com.brivania.help_cat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.util.MessageBuilder;

import java.io.IOException;

/**
 * Started after every login with the user's id ("UserId"): starts the background message receiver
 * and the heartbeat that keeps the link alive, connects the IM client and logs the user in on it with the saved token. The server's answer
 * (business type 9) reaches IMReceiverNotificationService.
 */
public class LoginJgService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String userId = intent == null ? null : intent.getStringExtra("UserId");
        String token = SPUtils.getInstance("newxzk").getString("token");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            startService(new Intent(this, IMReceiverNotificationService.class));
            startService(new Intent(this, IMHeartbeatService.class));
            IMClientStar.getInstance().startConnect();
            IMClientStar.getInstance().sendMsg(MessageBuilder.createRequest(MessageBuilder.createLoginMessage(userId, token)), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                }
            });
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
