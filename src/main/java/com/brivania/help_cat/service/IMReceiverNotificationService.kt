/*
 * Registers a listener with the IM client so that incoming IM messages are handled while the
 * service runs, and alerts with sound and vibration. Each message is routed by businessType. Types
 * 9 and 13 only update flags in the "newxzk" SPUtils store. Type 14 marks messages read, and every
 * other type is saved through MessageBuilder, may be answered with a receipt, and is announced on
 * EventBus. A type 7 message naming the current user as blocked clears the login and restarts
 * MainActivity once, guarded by App's isBlockedShown flag. The listener reads the current user
 * from SessionUtils and the stored "UserID" on every message.
 */
package com.brivania.help_cat.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.IBinder
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.bun.miitmdid.core.JLibrary
import com.brivania.help_cat.App
import com.brivania.help_cat.MainActivity
import com.brivania.help_cat.model.UserInfoModel
import com.brivania.help_cat.model.bus.ConversationListRefreshBus
import com.brivania.help_cat.model.bus.ConversationReadStatusBus
import com.brivania.help_cat.utils.SessionUtils
import com.calleno.im_lib.call.Call
import com.calleno.im_lib.call.Callback
import com.calleno.im_lib.client.IMClientStar
import com.calleno.im_lib.entity.AppMessage
import com.calleno.im_lib.entity.ChatListInfoDb
import com.calleno.im_lib.entity.ChatMsgListDb
import com.calleno.im_lib.entity.ExtraParamBlockedBeen
import com.calleno.im_lib.entity.Head
import com.calleno.im_lib.entity.base.Response
import com.calleno.im_lib.util.MessageBuilder
import client.xiudian_overseas.base.app.AppComponents
import java.io.IOException
import org.greenrobot.eventbus.EventBus

/**
 *  app 在后台接收im消息，收到消息时提示铃声和震动
 */
class IMReceiverNotificationService : Service() {


    /**
     * Binding is refused; the service works only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 发送回执
     * @param result
     */
    private fun sendReceipt(result: Head) {
        // The receipt pairs the incoming message's id, target, sender name and head image with the
        // current user's id and token. Two of its arguments are passed as empty strings.
        val model = SessionUtils.getUserInfo2()
        val request: AppMessage = MessageBuilder.createTextMessageReceipt(
            result.id.toString(),
            model.id.toString(),
            result.targetId.toString(),
            "",
            model.token,
            result.sendUserNickName,
            result.sendUserHeadImg,
            "",
            result.isCus
        )
        IMClientStar.getInstance()
            .sendMsgUICallback(MessageBuilder.createRequest(request), SendCallback())
    }


    /**
     * Reports the receipt result only by printing the exception or the response code; nothing is
     * retried.
     */
    class SendCallback : Callback {

        override fun onFailure(call: Call?, e: IOException?) {
            println(" IM发送  失败 " + e?.toString())
        }

        override fun onResponse(call: Call?, response: Response?) {
            println(" IM发送  成功 " + response?.code)
        }

    }


    /**
     * 震动效果
     */
    fun vibrate2() {
        // Uses JLibrary's context rather than this service to reach the vibrator, and vibrates
        // once for 500 ms.
        val service: Context = JLibrary.context
        val vibrator = service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val milliseconds = 500
        vibrator.vibrate(milliseconds.toLong())
    }

    /**
     * 播放铃声
     */
    fun playRingtone() {
        val notification: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Each call obtains a new Ringtone for the default notification sound.
        val r: Ringtone = RingtoneManager.getRingtone(this, notification)
        if (r.isPlaying) {
            r.stop()
        }
        r.play()
    }
    /**
     * Synchronized, so overlapping calls on this instance run one after another. The two settings
     * are checked separately, so a message can give sound, vibration, both or neither.
     */
    @Synchronized
    fun alert() {
        if (SessionUtils.isVoicePlayEnabled()) {
            playRingtone()
        }
        if (SessionUtils.isShockPlay()) {
            vibrate2()
        }
    }

    /**
     * 收到消息
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The registration runs on every start command. The listener handles every message the IM
        // client delivers after that.
        IMClientStar.getInstance().registerMessageReceive(object : IMClientStar.OnMessageReceiveListener {
            override fun onMessageReceive(result: Head) {
                Log.e("IMReceiver", JSON.toJSON(result).toString() + "")
                // Messages of types 9 and 13 are never saved and never get a receipt.
                if (result.businessType == 9 || result.businessType == 13) {
                    if (result.content == "1" && result.businessType == 9) {
                        //极光消息回执结果
                        SPUtils.getInstance("newxzk").put("JGMsgResult", true)
                    }
                    /** 心跳包 */
                    if (result.businessType == 13) {
                        // Receiving a heartbeat lowers the stored counter, and the counter never
                        // goes below zero: 2 becomes 1, and 0 stays 0.
                        val IMHeartbeat: Int = SPUtils.getInstance("newxzk").getInt("IMHeartbeat", 0)
                        if (IMHeartbeat > 0) {
                            SPUtils.getInstance("newxzk").put("IMHeartbeat", IMHeartbeat - 1)
                        }
                    }
                } else {
                    // With no stored UserID or no user model, the message is dropped before it is
                    // saved.
                    val userId: String =
                        SPUtils.getInstance("newxzk").getString("UserID")
                    if(TextUtils.isEmpty(userId)){
                        return
                    }
                    val model: UserInfoModel? = SessionUtils.getUserInfo2()
                    if ( model==null ) return
                    if (result.businessType == 14) {
                        //消息已读
                        MessageBuilder.changeMessageStatus(result, model.id.toString())
                        sendReceipt(result)
                    } else {
                        //处理消息
                        result.direct = if (model.id.equals(result.sendUserId))
                            1
                        else
                            2
                        // For a user whose managerRole contains "3", isCus is forced to 0. The
                        // value is written back onto result, so saveChatMessage and any receipt
                        // see the adjusted flag.
                        val iscus = if (model.managerRole.contains("3"))
                            0
                        else
                            result.isCus
                        result.isCus = iscus

                        // A null result means nothing was saved, so no event or alert follows,
                        // although a receipt may still be sent.
                        val itemMessage: ChatMsgListDb? = MessageBuilder.saveChatMessage(
                            result,
                            model.id.toString(),
                            result.target == 2,
                            iscus == 1
                        )
                        // Receipts go to every type not listed here. For example, types 7 and 20
                        // get one, while type 14 already got one in the branch above.
                        if (result.businessType != 11 &&
                            result.businessType != 12 &&
                            result.businessType != 13 &&
                            result.businessType != 17&&
                            result.businessType != 18&&
                            result.businessType != 19&&
                            result.businessType != 9&&
                            result.businessType != 8&&
                            result.businessType != 0
                            ) {
                            sendReceipt(result)
                        }

                        itemMessage?.let { it ->
                            if (result.businessType == 20) {
                                MessageBuilder.getChatListUpdateReadCount(it.chatId, userId, false)
                                EventBus.getDefault()
                                    .post(ConversationReadStatusBus(userId, it.chatId, result))
                            } else {
                                alert()
                                val itemMessage2: ChatListInfoDb? = MessageBuilder
                                    .getChatSingleUser(it.chatId, model.id.toString())
                                if (itemMessage2 != null) {
                                    // The conversation row is given the saved message's _msgId
                                    // before it is posted, so listeners see the newest message id.
                                    itemMessage2.msgId = it._msgId
                                    EventBus.getDefault().post(ConversationListRefreshBus(itemMessage2, result))
                                }
                                if (result.businessType == 7) {
                                    // A type 7 message with an empty extraParam ends handling
                                    // here.
                                    if (TextUtils.isEmpty(result.extraParam)) return
                                    val blooked: ExtraParamBlockedBeen = JSON.parseObject(
                                        result.extraParam,
                                        ExtraParamBlockedBeen::class.java
                                    )
                                    // Only a block aimed at the current user's id ends the
                                    // session; blocks of other users change nothing else.
                                    if ((blooked.blockedUserId==model.id.toString())){
                                        SessionUtils.clearLoginState()
                                        val isShowBlooked: Boolean = App.getInstance().isBlockedShown
                                        synchronized(isShowBlooked) {
                                            if (TextUtils.isEmpty(userId)) return
                                            // isBlockedShown lets only the first matching type 7
                                            // message close all activities and open MainActivity.
                                            // Later ones are skipped for as long as the flag stays
                                            // true.
                                            if (!  App.getInstance().isBlockedShown) {
                                                App.getInstance().isBlockedShown = true
                                                SessionUtils.clearLoginState()
                                                AppComponents.getInstance().finishAllActivities()
                                                ActivityUtils.startActivity( MainActivity::class.java)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        return super.onStartCommand(intent, flags, startId)
    }
}
