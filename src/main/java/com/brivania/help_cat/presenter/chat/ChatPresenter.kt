/*
 * Runs order-related actions for an IM group chat and reports results to the attached ChatView.
 * The actions are creating an order group, handling or cancelling an appeal or complaint,
 * force-confirming an order and closing it. Each action calls an HTTP endpoint through ApiClient.
 * On a reply with no data body, most of them post a status text into the group through
 * buildAndSendMessage, which is asynchronous. createImMsg then chains into loadGroupInfo.
 * forceSureRec chains into endImMsg, so one click can send two group messages. SendMsgCallback
 * saves each sent message locally and posts a conversation-list refresh event.
 */
package com.brivania.help_cat.presenter.chat

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.UserInfoModel
import com.brivania.help_cat.model.bus.ConversationListRefreshBus
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen
import com.brivania.help_cat.model.json.CheckUserIdExistBeen
import com.brivania.help_cat.model.json.CreateImMsgJsonBeen
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.SessionUtils
import com.brivania.help_cat.utils.check_shield.ShieldCallback
import com.brivania.help_cat.utils.check_shield.ShieldChecker
import com.brivania.help_cat.utils.im_get_customer_id.GroupInfoFetcher
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.widget.StringDialogCallback
import com.calleno.im_lib.call.Call
import com.calleno.im_lib.call.Callback
import com.calleno.im_lib.client.IMClientStar
import com.calleno.im_lib.entity.AppMessage
import com.calleno.im_lib.entity.base.Response
import com.calleno.im_lib.util.MessageBuilder
import im.taskgroup.ChatView
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/**
 * Keeps no fields of its own, so every call reads the context from the view at the moment it runs.
 */
class ChatPresenter : BasePresenter<ChatView>() {
    /**
     * Nothing is set up or torn down here. Callbacks reach the view through view?, so a null view
     * just drops the UI update.
     */
    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    //向聊天组发送一条状态消息
    private fun sendMessage(mGroupId: String, sendMsg: String, opIndex: Int, groupName: String, groupBusinessType: Int) {
        // Only forwards the call. Note that groupId moves from the first argument to the second.
        buildAndSendMessage(sendMsg, mGroupId, opIndex, groupName, groupBusinessType)
    }

    //opIndex 对应消息头的业务类型：1→4，2→5，3→15，4→16，5→22，6→23
    private fun buildAndSendMessage(msg: String, groupId: String, opIndex: Int, groupName: String, groupBusinessType: Int) {
        // Sender id, token, nickname and avatar come from the session user. groupId is passed in
        // two argument positions.
        val model = SessionUtils.getUserInfo2()
        val message = MessageBuilder.createTextMessage(
                model.id.toString(),
                groupId,
                msg,                        //消息内容
                model.token,
                model.nickName,                      //发送消息时的昵称
                model.headImg,
                groupId,
                true,
                0,
                groupName
        )

        // Both the message and its head are set to status 3 before sending.
        message.msgStatus = 3
        message.head.msgStatus = 3

        // Any opIndex outside 1..6 leaves businessType as MessageBuilder created it. For example,
        // dealImMsg with "通过" passes 3, which gives businessType 15.
        when (opIndex) {
            1 -> {
                message.head.businessType =
                        4
            }
            2 -> {
                message.head.businessType =
                        5
            }
            3 -> {
                message.head.businessType =
                        15
            }
            4 -> {
                message.head.businessType =
                        16
            }
            5 -> {
                message.head.businessType =
                        22
            }
            6 -> {
                message.head.businessType =
                        23
            }
        }

        message.head.type = 4
        message.head.groupBusinessType = groupBusinessType

        // The same message object and session model go to SendMsgCallback so it can save this
        // exact message after the server responds.
        IMClientStar.getInstance().sendMsgUICallback(MessageBuilder.createRequest(message), SendMsgCallback(message, model))
    }

    /**
     * 创建一个订单群聊
     */
    fun createImMsg(createMsg: CreateImMsgHttpBeen?) {
        // A null request is ignored silently, with no toast.
        if (createMsg == null) {
            return
        }
        val apiClient = ApiClient.getInstance()
        // The request body is the bean serialized by fastjson.
        apiClient.post(view?.getContext(), "/im/createImMsg", JSON.toJSONString(createMsg), object : ApiCallback(view?.getContext()) {
            override fun callBackCode(code: Int, msg: String?) {
                // Code 1 counts as success. Any other code shows the server text, or an empty
                // toast when msg is null.
                if (code != 1) {
                    view?.showToast(msg ?: "")
                }
            }

            override fun callBackSuccessStr(s: String?) {
                val imMsgInfoNewDataJsonBeen = JSON.parseObject(s,
                        CreateImMsgJsonBeen::class.java)
                // Both the new record id and the group id are needed to fetch group info. Without
                // either, the view receives nothing.
                if (TextUtils.isEmpty(imMsgInfoNewDataJsonBeen.id) || TextUtils.isEmpty(createMsg.imGroupId)) {
                    return
                }
                // The result arrives later at view.onGroupInfoLoaded.
                loadGroupInfo(imMsgInfoNewDataJsonBeen.id!!, createMsg.imGroupId)
            }
        })
    }


    /**
     * 处理申诉或投诉
     */
    fun dealImMsg(id: String, dealStatus: String, groupId: String, groupName: String, groupBusinessType: Int, appealType: Int, appealStrStatus: String) {
        // Only id and dealStatus are sent. The remaining parameters are used only for the
        // follow-up group message.
        val s = RequestJsonBuilder.buildDealStatusJson(id, dealStatus)
        val apiClient = ApiClient.getInstance()
        apiClient.postWithDialog(view?.getContext(), "/im/dealImMsg", s, object : StringDialogCallback(view?.getContext()) {
            override fun callBackSuccessStr(s: String?) {

            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    view?.showToast(msg ?: "")
                }
            }

            // Example: appealType 1 with "通过" sends "已处理，申诉通过" with opIndex 3 (businessType 15).
            // Any other status uses opIndex 4 (16), and any other appealType uses the word "投诉".
            override fun callBackNoDataBodyStr(string: String?) {
                sendMessage(groupId, "已处理，" + (if (appealType == 1) "申诉" else "投诉") + appealStrStatus, if (appealStrStatus == "通过") 3 else 4, groupName, groupBusinessType)
            }
        })
    }

    /**
     * 检测用户是否存在
     *
     * @param userId
     */
    fun checkUserIdExist(userId: String) {
        val s = RequestJsonBuilder.buildUserIdJson(userId)
        val apiClient = ApiClient.getInstance()
        // This request is a GET with a loading dialog, unlike the POSTs in the rest of the class.
        apiClient.getWithDialog(view?.getContext(), "/user/checkUserIdExist", s, object : StringDialogCallback(view?.getContext()) {
            override fun callBackSuccessStr(s: String?) {
                val checkUserIdExistBeen = JSON.parseObject(s,
                        CheckUserIdExistBeen::class.java)
                // The parsed bean goes to the view only on the success-string path.
                view?.onCheckUserIdExist(checkUserIdExistBeen)
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    view?.showToast(msg ?: "")
                }
            }
        })

    }

    /**
     * 检测黑名单
     *
     * @param checkUserId
     */
    fun checkShield(checkUserId: String) {
        // Throws if no view is attached at call time.
        val context = view!!.getContext()
        val callback = object : ShieldCallback {
            override fun onResult(shield: Boolean) {
                // Only a true result reaches the view. A false result produces no view call at
                // all.
                if (shield) {
                    view?.onShieldChecked(shield)
                }
            }

            override fun onMessage(msg: String) {
                view?.onShieldMessage(msg)
            }
        }
        ShieldChecker(context, callback).check(checkUserId)
    }


    /**
     * 获取订单信息
     */
    fun loadGroupInfo(id: String, groupId: String) {
        // Throws if the view or its context is null.
        val context = view?.getContext()!!

        val groupInfoFetcher = object : GroupInfoFetcher(context) {
            override fun handleGroupInfo(data: IMMsgTaskGroupInfoDataJsonBeen) {
                view?.onGroupInfoLoaded(data)
            }

            override fun isNewApi(): Boolean {
                return false
            }
        }
        groupInfoFetcher.requestImMsgInfo(id, groupId)
    }

    /**
     * 撤销申诉/投诉
     */
    fun cancelImMsg(recId: String, groupId: String, groupName: String, groupBusinessType: Int) {
        // An empty recId stops here before any request. The request body itself is built from
        // groupId.
        if (TextUtils.isEmpty(recId)) {
            return
        }
        val s = RequestJsonBuilder.buildIdJson(groupId)
        val apiClient = ApiClient.getInstance()
        apiClient.postWithDialog(view?.getContext(), "/im/cancelImMsg", s, object : StringDialogCallback(view?.getContext()) {
            override fun callBackSuccessStr(s: String?) {

            }

            override fun callBackCode(code: Int, msg: String?) {
                // Only code 0 shows a toast here. Other codes other than 1 stay silent.
                if (code == 0) {
                    view?.showToast(msg ?: "")
                }
            }

            override fun callBackNoDataBodyStr(string: String?) {
                view?.showToast("操作成功")
                // groupBusinessType 2 sends the complaint text with opIndex 6 (businessType 23).
                // Every other type sends the appeal text with opIndex 5 (22).
                if (groupBusinessType == 2) {
                    sendMessage(groupId, "投诉已撤销", 6, groupName, groupBusinessType)
                } else {
                    sendMessage(groupId, "申诉已撤销", 5, groupName, groupBusinessType)

                }
            }
        })
    }

    /**
     * 客服强制确认该单，确认后自动结单
     */
    fun forceSureRec(recId: String, groupId: String, id: String, groupName: String, groupBusinessType: Int) {
        if (TextUtils.isEmpty(recId)) {
            return
        }
        // recId goes into the body. id is kept for the endImMsg call that follows.
        val s = RequestJsonBuilder.buildRecIdJson(recId)
        val apiClient = ApiClient.getInstance()
        apiClient.postWithDialog(view?.getContext(), "/task/forceSureRec", s, object : StringDialogCallback(view?.getContext()) {
            override fun callBackSuccessStr(s: String?) {

            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code == 0) {
                    view?.showToast(msg ?: "")
                }
            }

            override fun callBackNoDataBodyStr(string: String?) {
                view?.showToast("操作成功")
                // Two follow-ups run in order. The first is a group message with opIndex 1
                // (businessType 4). The second is endImMsg without a dialog and with status "1",
                // which sends a second message with businessType 5 when it succeeds. The two sends
                // are independent and asynchronous.
                sendMessage(groupId, "客服已强制确认该单，金额已自动转入接单者余额", 1, groupName, groupBusinessType)
                endImMsg(id, "已强制确认。", groupId, false, groupName, groupBusinessType, "1")
            }
        })
    }

    /**
     * 结单，isShowLoading 为 true 时显示加载框
     */
    fun endImMsg(id: String, dealResult: String, groupId: String, isShowLoading: Boolean, groupName: String, groupBusinessType: Int, status: String) {
        // An empty id returns silently. An empty dealResult prompts the user for a note instead.
        if (TextUtils.isEmpty(id)) {
            return
        }

        if (TextUtils.isEmpty(dealResult)) {
            view?.showToast("请输入结单备注")
            return
        }
        // status is passed through unchanged into the request body.
        val s = RequestJsonBuilder.buildDealResultJson(id, dealResult, status)
        val apiClient = ApiClient.getInstance()
        // The two branches differ only in callback type: a plain ApiCallback, or a
        // StringDialogCallback that shows a loading dialog.
        if (!isShowLoading) {
            apiClient.post(view?.getContext(), "/im/endMsg", s, object : ApiCallback(view?.getContext()) {
                override fun callBackSuccessStr(s: String?) {

                }

                override fun callBackCode(code: Int, msg: String?) {
                    if (code != 1) {
                        view?.showToast(msg ?: "")
                    }
                }

                override fun callBackNoDataBodyStr(string: String?) {
                    // Example: dealResult "已强制确认。" produces "已结单：已强制确认。" with businessType 5.
                    sendMessage(groupId, "已结单：$dealResult", 2, groupName, groupBusinessType)
                }
            })
        } else {
            apiClient.postWithDialog(view?.getContext(), "/im/endMsg", s, object : StringDialogCallback(view?.getContext()) {
                override fun callBackSuccessStr(s: String?) {

                }

                override fun callBackCode(code: Int, msg: String?) {
                    if (code != 1) {
                        view?.showToast(msg ?: "")
                    }
                }

                override fun callBackNoDataBodyStr(string: String?) {
                    sendMessage(groupId, "已结单：$dealResult", 2, groupName, groupBusinessType)
                }
            })
        }
    }


    /**
     * A nested, non-inner class, so it holds no reference to the presenter. It carries only the
     * message and the sender.
     */
    class SendMsgCallback(
            private val message: AppMessage,
            private val model: UserInfoModel
    ) : Callback {

        /**
         * A failure is only logged. Nothing is saved and the view is not told.
         */
        override fun onFailure(call: Call?, e: IOException?) {
            println(" IM发送  失败 " + e.toString())
        }

        override fun onResponse(call: Call?, response: Response?) {
            println(" IM发送  成功 " + response?.code)
            // direct is set to 1 before saving. When target is 2, the nickname is cleared and true
            // is passed as the third save flag.
            message.head.direct = 1
            if (message.head.target == 2) {
                message.head.sendUserNickName = ""
            }
            val head = message.head
            val userId = model.id.toString()
            val mEntity = MessageBuilder.saveChatMessage(
                    head,
                    userId,
                    message.head.target == 2, false
            )
            // If saving returns null, no message state is added and no refresh event is posted.
            if (mEntity != null) {
                //添加消息状态
                MessageBuilder.addMessageState(mEntity)
                //通知会话列表刷新
                val chatSingleUser = MessageBuilder.getChatSingleUser(mEntity.chatId, mEntity.userId)
                // The refresh event is posted only when the chat-user lookup by chatId and userId
                // finds a record.
                if (chatSingleUser != null) {
                    EventBus.getDefault().post(ConversationListRefreshBus(chatSingleUser, message.head))
                }
            }
        }
    }
}
