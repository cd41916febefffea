/*
 * Builds outgoing chat protocol messages and keeps the local chat database in step with them. The
 * static create* factories fill an AppMessage through its Builder with ids from getMsgId, the
 * current time and fixed type codes, and createRequest or createRequestHeartbeat turn a JSON form
 * of the result into a Request. saveChatMessage maps a Head into a ChatMsgListDb row, inserts it
 * and then calls saveChatList, which inserts or refreshes the matching ChatListInfoDb conversation
 * row for the same chat id and owner. The other helpers run native SQL through the DAO helpers
 * from DaoUtilsStore, and several end with DaoUtilsStore.getInstance().close(). A static list of
 * sent messages is shared, under a lock on the list itself, by addMessageState and three methods
 * that settle entries on acknowledgement, after ten seconds, or all at once.
 */
package com.calleno.im_lib.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.calleno.im_lib.entity.AppMessage;
import com.calleno.im_lib.entity.ChatGroupInfoBeen;
import com.calleno.im_lib.entity.ChatListInfoDb;
import com.calleno.im_lib.entity.ChatMsgListDb;
import com.calleno.im_lib.entity.ExtraParamVoiceBeen;
import com.calleno.im_lib.entity.Head;
import com.calleno.im_lib.entity.HeartbeatBeen;
import com.calleno.im_lib.entity.MessageStatusList;
import com.calleno.im_lib.entity.ReplyMessage;
import com.calleno.im_lib.entity.base.Request;
import com.calleno.im_lib.entity.bus.MessageSendStatusBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**********************************************************************
 * 消息构造器
 *********************************************************************/
public class MessageBuilder {

    /**
     *1.生成请求对象
     */
    public static Request createRequest(AppMessage appMessage) {
        // Only the head of the AppMessage is serialized with fastjson into the request body, so
        // the factories below reach the wire through whatever their built message keeps in its
        // head.
        Request request = new Request.Builder().setBody(JSON.toJSONString(appMessage.getHead())).build();
        return request;
    }

    /**********************************************************************
     *2.创建消息对象
     *********************************************************************/
    /**
     * 创建登录消息
     * @param uid
     * @param token
     * @return
     */
    public static AppMessage createLoginMessage(String uid, String token) {
        // getMsgId is called twice, once for msgId and once for id, so the two fields come from
        // two separate calls to IDUtil.uniqueLongId; content type 0 is set with the token and
        // there is no recipient, body or target.
        return new AppMessage.Builder().setMsgId(getMsgId(uid))
                .setFromId(uid)
                .setTimestamp(new Date())
                .setMsgContentType(0)
                .setToken(token)
                .setId(getMsgId(uid))
                .build();
    }

    /**
     * 发送登录消息
     * @param uid
     * @param token
     * @return
     */
    public static AppMessage sendLoginMessage(String uid, String token) {
        // Returns exactly what createLoginMessage builds; nothing is transmitted here, so the
        // caller still has to wrap the result with createRequest and send it.
        return createLoginMessage(uid, token);
    }

    /**
     * 创建 常规请求
     * @param uid
     * @param token
     * @return
     */
    public static AppMessage createOffLineMessage(String uid, String token) {
        // Same shape as the login message, with content type 12 instead of 0: sender, token,
        // timestamp and two separately generated ids, and no recipient or body.
        return new AppMessage.Builder().setMsgId(getMsgId(uid))
                .setFromId(uid)
                .setTimestamp(new Date())
                .setMsgContentType(12)
                .setToken(token)
                .setId(getMsgId(uid))
                .build();
    }

    /**
     * 创建 常规请求
     * @param uid
     * @param token
     * @return
     */
    public static AppMessage createTaskMessage(String uid,String targetId, String token,String extraParam,String sendUserNickName,String sendUserHeadImg,String chatId,int isCus) {
        // Builds a message with target 1, the value the single-chat builders use, with msgType 4,
        // content type 10 and an empty body, so anything this message carries travels in extra;
        // chatId and isCus are copied in.
        return new AppMessage.Builder().setMsgId(getMsgId(uid))
                .setFromId(uid)
                .setToId(targetId)
                .setTimestamp(new Date())
                .setBody("")
                .setMsgType(4)
                .setMsgContentType(10)
                .setTarget(1)
                .setToken(token)
                .setExtra(extraParam)
                .setSendUserHeadImg(sendUserHeadImg)
                .setSendUserNickName(sendUserNickName)
                .setChatId(chatId)
                .setIsCus(isCus)
                .setId(getMsgId(uid))
                .build();
    }

    /**
     * 创建 常规请求
     * @param uid
     * @param token
     * @return
     */
    public static AppMessage createRequestQuestionMessage(String uid, String targetId, String token) {
        // This overload sets only sender, recipient, timestamp, content type 17, token and two
        // ids; the eight-argument overload below builds a fuller content-type-17 message through
        // createCommonQuestionMessage.
        return new AppMessage.Builder().setMsgId(getMsgId(uid))
                .setFromId(uid)
                .setToId(targetId)
                .setTimestamp(new Date())
                .setMsgContentType(17)
                .setToken(token)
                .setId(getMsgId(uid))
                .build();
    }

    /**
     * 创建心跳消息
     * @param uid
     * @param token
     * @return
     */
    public static HeartbeatBeen createHeartbeatMessage(String uid, String token) {
        // Heartbeats use a separate HeartbeatBeen rather than an AppMessage, tagged with business
        // type 11, and are turned into a Request by createRequestHeartbeat.
        HeartbeatBeen appMessage = new HeartbeatBeen();
        appMessage.setBusinessType(11);
        // The sender id is set only when uid is non-empty, so an empty uid leaves the bean's
        // default. Long.parseLong throws NumberFormatException for text such as "abc" or "12a".
        if(!TextUtils.isEmpty(uid)){
            appMessage.setSendUserId(Long.parseLong(uid));
        }
        appMessage.setToken(token);
        return appMessage;
    }

    /**
     * 请求心跳
     * @param builder
     * @return
     */
    public static Request createRequestHeartbeat(HeartbeatBeen builder) {
        // Unlike createRequest, the whole heartbeat bean is serialized into the body, not a head
        // part.
        Request request = new Request.Builder()
                .setBody(JSON.toJSONString(builder))
                .build();
        return request;
    }


    /**
     * 创建文字消息
     * @param from
     * @param desID
     * @param body
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param isGroup
     * @param isCus
     * @param groupName
     * @return
     */
    public static AppMessage createTextMessage(String from, String desID, String body, String token, String sendUserNickName, String sendUserHeadImg,String chatId,boolean isGroup,int isCus,String groupName) {
        // The single-chat message is always built first, then replaced for groups by a target-2
        // message carrying groupName and an empty extra; the group builder takes no isCus, so that
        // flag only reaches single chats. msgType 1 and content type 1 hold in both cases.
        AppMessage createAppMessage = createAppMessage(from, desID, body, 1, 1,
                token, sendUserNickName, sendUserHeadImg, chatId, isCus);
        if (isGroup) {
            createAppMessage = createAppGroupMessage(from, desID, body, 1, 1,
                    token, sendUserNickName, sendUserHeadImg, chatId, groupName, "");
        }
        return createAppMessage;
    }

    /**
     * 创建文字消息
     * @param from
     * @param desID
     * @param body
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param isGroup
     * @param isCus
     * @param groupName
     * @return
     */
    public static AppMessage createTextMessageRead(String from, String desID, String body, String token, String sendUserNickName, String sendUserHeadImg,String chatId,boolean isGroup,int isCus,String groupName) {
        // Always built as a single-chat message with msgType 1 and content type 20; isGroup and
        // groupName are accepted, but the result is the same for any value of them.
        AppMessage createAppMessage = createAppMessage(from, desID, body, 1, 20,
                token, sendUserNickName, sendUserHeadImg, chatId, isCus);
        return createAppMessage;
    }

    /**
     * 创建文字消息 消息回执
     * @param msgId
     * @param userId
     * @param toId
     * @param body
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param isCus
     * @return
     */
    public static AppMessage createTextMessageReceipt(String msgId, String userId,String toId, String body, String token, String sendUserNickName, String sendUserHeadImg,String chatId,int isCus) {
        // The caller's msgId is used for both msgId and id instead of a fresh getMsgId value, so
        // the receipt carries the id passed in; msgType 1, content type 21, target 1, and isCus
        // copied.
        AppMessage createAppMessage =  new AppMessage.Builder()
                        .setMsgId(msgId)
                        .setFromId(userId)
                        .setToId(toId)
                        .setTimestamp(new Date())
                        .setBody(body)
                        .setMsgType(1)
                        .setMsgContentType(21)
                        .setTarget(1)
                        .setToken(token)
                        .setSendUserHeadImg(sendUserHeadImg)
                        .setSendUserNickName(sendUserNickName)
                        .setId(msgId)
                        .setIsCus(isCus)
                        .build();
        return createAppMessage;
    }


    /**
     * 语音消息
     * @param from
     * @param desID
     * @param body
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param isGroup
     * @param isCus
     * @param groupName
     * @return
     */
    public static AppMessage createVoiceMessage(String from, String desID, String body, String token, String sendUserNickName, String sendUserHeadImg,String chatId,boolean isGroup,int isCus,String groupName) {
        // Voice uses msgType 3 and content type 3; as with text, the group variant replaces the
        // single one when isGroup is true, and only the single one carries isCus.
        AppMessage createAppMessage = createAppMessage(from, desID, body,
                3, 3, token, sendUserNickName,
                sendUserHeadImg, chatId, isCus);
        if (isGroup) {
            createAppMessage = createAppGroupMessage(from, desID, body,
                    3, 3, token, sendUserNickName,
                    sendUserHeadImg, chatId, groupName, "");
        }
        return createAppMessage;
    }

    /**
     * 图片消息
     * @param from
     * @param desID
     * @param body
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param isGroup
     * @param isCus
     * @return
     */
    public static AppMessage createImgMessage(String from, String desID, String body, String token, String sendUserNickName, String sendUserHeadImg,String chatId,boolean isGroup,int isCus,String groupName) {
        // Image uses msgType 2 with content type 3, the same content type as voice, so msgType is
        // the field that tells image and voice apart in what these factories build.
        AppMessage createAppMessage = createAppMessage(from, desID, body,
                2, 3, token, sendUserNickName, sendUserHeadImg, chatId, isCus);
        if (isGroup) {
            createAppMessage = createAppGroupMessage(from, desID, body, 2, 3, token, sendUserNickName, sendUserHeadImg, chatId, groupName, "");
        }
        return createAppMessage;
    }


    /**
     * 视频消息
     * @param from
     * @param desID
     * @param body
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param groupName
     * @param extraParam
     * @return
     */
    public static AppMessage createVideoMessage(String from, String desID, String body, String token, String sendUserNickName, String sendUserHeadImg,String chatId,String groupName,String extraParam) {
        // Video is always built through the group builder, so target is 2 and extraParam is
        // carried for every call; msgType 6 and content type 3.
        AppMessage createAppMessage = createAppGroupMessage(from, desID, body,
                6, 3, token, sendUserNickName, sendUserHeadImg, chatId, groupName, extraParam);
        return createAppMessage;
    }


    /**
     * 创建 探测消息
     * @param uid
     * @param token
     * @return
     */
    public static AppMessage createQueryQuestionMessage(String uid, String desID, String token, String body, String sendUserNickName, String sendUserHeadImg,String chatId,int isCus) {
        // Delegates with content type 19; every other field, including msgType 4 and target 1,
        // comes from createCommonQuestionMessage.
        AppMessage createAppMessage = createCommonQuestionMessage(uid, desID, token, body, sendUserNickName, sendUserHeadImg, chatId, isCus, 19);
        return createAppMessage;
    }

    /**
     * 创建 推送消息
     * @param uid
     * @param token
     * @return
     */
    public static AppMessage createRequestQuestionMessage(String uid, String desID, String token, String body, String sendUserNickName, String sendUserHeadImg,String chatId,int isCus) {
        // Same as createQueryQuestionMessage except that content type 17 is passed.
        AppMessage createAppMessage = createCommonQuestionMessage(uid, desID, token, body, sendUserNickName, sendUserHeadImg, chatId, isCus, 17);
        return createAppMessage;
    }


    /**
     * 创建群消息对象
     * @param from
     * @param desID
     * @param body
     * @param msgType
     * @param msgContentType
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param groupName
     * @param extraParam
     * @return
     */
    public static AppMessage createAppGroupMessage(String from, String desID, String body, int msgType, int msgContentType, String token, String sendUserNickName, String sendUserHeadImg,String chatId,String groupName,String extraParam) {
        // Target 2 marks group delivery. Unlike createAppMessage this sets chatId, extra and
        // groupName but no isCus; msgId and id come from two separate getMsgId calls.
        AppMessage appMessage = new AppMessage.Builder()
                .setMsgId(getMsgId(from))
                .setFromId(from)
                .setToId(desID)
                .setTimestamp(new Date())
                .setBody(body)
                .setMsgType(msgType)
                .setMsgContentType(msgContentType)
                .setTarget(2)
                .setToken(token)
                .setSendUserHeadImg(sendUserHeadImg)
                .setSendUserNickName(sendUserNickName)
                .setChatId(chatId)
                .setExtra(extraParam)
                .setId(getMsgId(from))
                .setGroupName(groupName)
                .build();
        return appMessage;
    }

    /**
     * 创建群消息对象
     * @param from
     * @param targetId
     * @param body
     * @return
     */
    public static AppMessage createGroupAppMessage(String from, long targetId, String body) {
        // Minimal builder: only msgId, sender, the numeric targetId, timestamp and body are set,
        // with no toId, type codes, token or id field.
        AppMessage appMessage = new AppMessage.Builder()
                .setMsgId(getMsgId(from))
                .setFromId(from)
                .setTargetId(targetId)
                .setTimestamp(new Date())
                .setBody(body)
                .build();
        return appMessage;
    }


    /**
     * 创建消息对象
     * @param from
     * @param desID
     * @param body
     * @param msgType
     * @param msgContentType
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param isCus
     * @return
     */
    public static AppMessage createAppMessage(String from, String desID, String body, int msgType, int msgContentType, String token, String sendUserNickName, String sendUserHeadImg,String chatId,int isCus) {
        // Shared single-chat builder behind the text, voice and image factories: target 1, isCus
        // copied, msgId and id from two separate getMsgId calls; chatId is among the parameters
        // but is not placed on the builder.
        AppMessage appMessage = new AppMessage.Builder()
                .setMsgId(getMsgId(from))
                .setFromId(from)
                .setToId(desID)
                .setTimestamp(new Date())
                .setBody(body)
                .setMsgType(msgType)
                .setMsgContentType(msgContentType)
                .setTarget(1)
                .setToken(token)
                .setSendUserHeadImg(sendUserHeadImg)
                .setSendUserNickName(sendUserNickName)
                .setId(getMsgId(from))
                .setIsCus(isCus)
                .build();
        return appMessage;
    }

    /**
     * 创建消息对象
     * @param from
     * @param desID
     * @param body
     * @param msgType
     * @param msgContentType
     * @param token
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param videoThumbUrl
     * @param isCus
     * @return
     */
    public static AppMessage createAppMessageVideo(String from, String desID, String body, int msgType, int msgContentType, String token, String sendUserNickName, String sendUserHeadImg,String chatId,String videoThumbUrl,int isCus) {
        // Same fields as createAppMessage plus videoThumbUrl.
        AppMessage appMessage = new AppMessage.Builder()
                .setMsgId(getMsgId(from))
                .setFromId(from)
                .setToId(desID)
                .setTimestamp(new Date())
                .setBody(body)
                .setMsgType(msgType)
                .setMsgContentType(msgContentType)
                .setTarget(1)
                .setToken(token)
                .setSendUserHeadImg(sendUserHeadImg)
                .setSendUserNickName(sendUserNickName)
                .setVideoThumbUrl(videoThumbUrl)
                .setId(getMsgId(from))
                .setIsCus(isCus)
                .build();
        return appMessage;
    }


    /**
     * 创建消息对象
     * @param from
     * @param desID
     * @param token
     * @param body
     * @param sendUserNickName
     * @param sendUserHeadImg
     * @param chatId
     * @param isCus
     * @param msgContentType
     * @return
     */
    public static AppMessage createCommonQuestionMessage(String from, String desID, String token, String body, String sendUserNickName, String sendUserHeadImg,String chatId,int isCus,int msgContentType) {
        // Question messages share msgType 4, target 1 and an empty extra; only msgContentType
        // varies, 17 or 19 from the two callers above, and chatId and isCus are copied.
        AppMessage appMessage = new AppMessage.Builder()
                .setMsgId(getMsgId(from))
                .setFromId(from)
                .setToId(desID)
                .setTimestamp(new Date())
                .setBody(body)
                .setMsgType(4)
                .setMsgContentType(msgContentType)
                .setTarget(1)
                .setToken(token)
                .setExtra("")
                .setSendUserHeadImg(sendUserHeadImg)
                .setSendUserNickName(sendUserNickName)
                .setChatId(chatId)
                .setIsCus(isCus)
                .setId(getMsgId(from))
                .build();
        return appMessage;
    }



    /**********************************************************************
     * 代理操作类
     *********************************************************************/
    public Request createReplyRequest(String uid,String from,int desID) {
        // Instance method, unlike the rest, so a MessageBuilder object is needed to call it. uid
        // becomes the message id, from the user id, and the int desID the status report, with
        // reply type fixed at 16.
        ReplyMessage replyMessage = new ReplyMessage();
        replyMessage.setMsgId(uid);
        replyMessage.setUserId(from);
        replyMessage.setReplyType(16);
        replyMessage.setStatusReport(desID);
        // The reply bean itself is serialized with fastjson as the body.
        Request request = new Request.Builder()
                .setNeedACK(false)//不需要ACK回复
                .setBody(JSON.toJSONString(replyMessage))
                .build();
        return request;
    }




    /**********************************************************************
     * 保存聊天列表消息
     *********************************************************************/
    /**
     * 保存聊天列表会话，已存在则更新
     * @param chatId
     * @param userId
     * @param isGroup
     * @param targetId
     * @param nickName
     * @param headUrl
     * @param groupUserInfo
     * @param groupType
     * @param isCus
     */
    public static void saveChatList(String chatId, String userId, boolean isGroup, String targetId, String nickName, String headUrl, String groupUserInfo, int groupType, int isCus) {
        // Creates or refreshes the conversation row of one chat for one owner from the given
        // profile values, without message content.
        CommonDaoUtils<ChatListInfoDb> chatListInfoDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        // Only whether a row exists for this chatId and userId is used; the found row's fields are
        // not copied into the object built below.
        List<ChatListInfoDb> chatListInfoDbs = chatListInfoDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ?", new String[]{"" + chatId, userId});
        // A fresh object is filled on each call: msgId 0, empty last-message text, and _id and
        // createTime from two separate System.currentTimeMillis() reads.
        ChatListInfoDb chatListInfoDb = new ChatListInfoDb();
        chatListInfoDb.setMsgId(0L);
        chatListInfoDb.set_id(System.currentTimeMillis());
        chatListInfoDb.setChatContentNewMsg("");
        chatListInfoDb.setChatId(chatId);
        chatListInfoDb.setChatUserHeadUrl(headUrl);
        chatListInfoDb.setIsGroup(isGroup);
        chatListInfoDb.setCreateTime("" + System.currentTimeMillis());
        chatListInfoDb.setChatUserNickName(nickName);
        chatListInfoDb.setTargetId(targetId);
        chatListInfoDb.setIsCus(isCus);
        chatListInfoDb.setUserId(userId);
        // For groups the nickName also becomes the group name; groupType 0 maps to group business
        // type 2 and 1 maps to 1, while other values leave both unset at this point.
        if (isGroup) {
            chatListInfoDb.setGroupName(nickName);
            if (groupType == 0) {
                chatListInfoDb.setGroupType(0);
                chatListInfoDb.setGroupBusinessType(2);
            }
            if (groupType == 1) {
                chatListInfoDb.setGroupType(1);
                chatListInfoDb.setGroupBusinessType(1);
            }
        }
        // A non-empty groupUserInfo also stores groupType as passed, for group and single chats
        // alike; an empty or null one stores "".
        if (TextUtils.isEmpty(groupUserInfo)) {
            chatListInfoDb.setGroupUserInfo("");
        }else {
            chatListInfoDb.setGroupUserInfo(groupUserInfo);
            chatListInfoDb.setGroupType(groupType);
        }
        // Update or insert is chosen by whether the query above found a row for chatId and userId.
        if (chatListInfoDbs.size() > 0) {
            chatListInfoDbCommonDaoUtils.update(chatListInfoDb);
        }else {
            chatListInfoDbCommonDaoUtils.insert(chatListInfoDb);
        }

        DaoUtilsStore.getInstance().close();
    }


    /**********************************************************************
     * 数据库消息消息存储更新操作
     *********************************************************************/
    /**
     * 消息列表 所有 相关聊天消息
     * @param chatId
     * @param userId
     * @return
     */
    public static List<ChatMsgListDb> getChatMessageAllList(String chatId, String userId) {
        // Returns every message row of one chat for one owner in the order the query yields, after
        // logging it as JSON to standard output and closing the store.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ?", new String[]{"" + chatId, userId});
        System.out.println("读取聊天列表 所有 的相关聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        DaoUtilsStore.getInstance().close();
        return chatMsgListDbs;
    }

    /**
     * 消息列表 所有 申诉聊天消息
     * @param userId
     * @return
     */
    public static int getChatMessageAppeal(String userId) {
        // An empty owner id returns 0 before any database access.
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询所有申诉
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where GROUP_BUSINESS_TYPE = ? and READ_STATUS = ? and IS_GROUP = ? and USER_ID = ?",
                new String[]{ "" + 1, "" + 1, "" + 1, userId});
        System.out.println("读取聊天列表 申诉所有聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        // Counts unread (READ_STATUS 1) group rows of group business type 1 for the owner; the
        // branch returns the list size, and an empty list gives 0 either way.
        if (chatMsgListDbs.size()>0) {
            return chatMsgListDbs.size();
        }else {
            return 0;
        }
    }

    /**
     * 申诉 消息列表 消息已读状态
     * @param chatId
     * @param userId
     * @return
     */
    public static void getChatMessageAppealUpdateReadCount(String chatId, String userId) {
        // An empty owner id leaves every row untouched.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // MSG_TYPE holds head.getDirect() as saved by saveChatMessage, so only rows of this chat
        // saved with direct 2 are reset to READ_STATUS '0'.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //申诉列表 消息已读 更新
        chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_MSG_LIST_DB SET READ_STATUS = '0' WHERE CHAT_ID = ? and USER_ID = ? and MSG_TYPE = ?",
                new String[]{chatId, userId, "2"});
    }

    /**
     * 消息列表 所有 投诉聊天消息
     * @param userId
     * @return
     */
    public static int getChatMessageComplaint(String userId) {
        // Same check as getChatMessageAppeal, but counting group business type 2.
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询所有投诉
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where GROUP_BUSINESS_TYPE =? and READ_STATUS = ? and IS_GROUP = ? and USER_ID = ?",
                new String[]{ "" + 2, "" + 1, "" + 1, userId});
        System.out.println("读取聊天列表 投诉所有聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        if (chatMsgListDbs.size()>0) {
            return chatMsgListDbs.size();
        }else {
            return 0;
        }
    }

    /**
     * 消息列表 所有 客服聊天消息
     * @param userId
     * @return
     */
    public static int getChatMessageCustom(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        // Counts unread single-chat rows with IS_CUS 1 whose MSG_TYPE is 2, that is rows saved by
        // saveChatMessage with direct 2.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询所有客服
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where READ_STATUS = ? and IS_GROUP = ? and IS_CUS = ? and USER_ID = ? and MSG_TYPE = ?",
                new String[]{ "1", "0", "1", userId,"2"});
        System.out.println("读取聊天列表 客服聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        if (chatMsgListDbs.size()>0) {
            return chatMsgListDbs.size();
        }else {
            return 0;
        }
    }

    /**
     * 消息列表 所有 相关聊天消息 倒序
     * @param chatId
     * @param userId
     * @param pageNum
     * @param dataLimit
     * @return
     */
    public static List<ChatMsgListDb> getChatMessageList(String chatId, String userId, int pageNum, int dataLimit) {
        // pageNum fills the offset slot of "limit ?, ?", so it is a row offset, not a page number:
        // pageNum 20 with dataLimit 20 returns the 21st to 40th newest rows, and pageNum 1 with 20
        // skips only one row.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询某一页
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ? ORDER BY CREATE_TIME DESC limit ?, ?", new String[]{"" + chatId, userId, "" + pageNum, "" + dataLimit});
        System.out.println("读取聊天列表 的相关聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        DaoUtilsStore.getInstance().close();
        return chatMsgListDbs;
    }


    /**
     * 消息列表 单个 相关聊天消息 查询
     * @param chatId
     * @param userId
     * @param msgId
     * @return
     */
    public static ChatMsgListDb getChatMessageOrderBySingle(String chatId, String userId,String msgId) {
        // msgId is matched against the _id key column; ordering plus limit 0, 1 keeps at most one
        // row.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询单条消息
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ? and _id = ? ORDER BY CREATE_TIME DESC limit 0, 1",
                new String[]{"" + chatId, userId,msgId});
        System.out.println("读取聊天列表 getChatMessageOrderBySingle "+ "单个 的相关聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        // close() is only reached when a row is found; a miss returns null straight away.
        if (chatMsgListDbs.size()>0) {
            DaoUtilsStore.getInstance().close();
            return chatMsgListDbs.get(0);
        }else {
            return null;
        }
    }


    /**
     * 消息列表 单个 相关聊天消息 查询
     * @param chatId
     * @param userId
     * @return
     */
    public static ChatMsgListDb getChatMessageSingle(String chatId, String userId) {
        // With limit 0, 1 and no ORDER BY the list holds at most one row, so get(size - 1) is the
        // same as get(0), and which message of the chat comes back is left to the database.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询单条消息
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ? limit 0, 1",
                new String[]{"" + chatId, userId});
        System.out.println("读取聊天列表 getChatMessageSingle "+ "单个 的相关聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        if (chatMsgListDbs.size()>0) {
            DaoUtilsStore.getInstance().close();
            return chatMsgListDbs.get(chatMsgListDbs.size() - 1);
        }else {
            return null;
        }
    }


    /**
     * 消息列表 所有 相关聊天消息 最新消息
     * @param chatId
     * @param userId
     * @return
     */
    public static ChatMsgListDb getChatMostNewMessageSingle(String chatId, String userId) {
        // Newest-first ordering with limit 1 gives the latest message by CREATE_TIME, or null when
        // the chat has no rows for this owner.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询最新的一条消息
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ? ORDER BY CREATE_TIME DESC limit 0, 1",
                new String[]{"" + chatId, userId});
        System.out.println("读取聊天列表 getChatMostNewMessageSingle "+ "单个 的相关聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        if (chatMsgListDbs.size()>0) {
            DaoUtilsStore.getInstance().close();
            return chatMsgListDbs.get(0);
        }else {
            return null;
        }
    }


    /**
     * 消息列表 单个 相关聊天消息 查询
     * @param chatId
     * @param msgId
     * @return
     */
    public static ChatMsgListDb getChatMessageSingleAndMsgId(String chatId,String msgId) {
        // The owner is not a parameter here; it is read with SPUtils from the preference file
        // "newxzk" under the key "UserID".
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询单条消息
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and _id = ? and USER_ID = ? limit 0, 1",
                new String[]{"" + chatId,msgId, SPUtils.getInstance("newxzk").getString("UserID")});
        System.out.println("读取聊天列表 getChatMessageSingleAndMsgId "+ "单个 的相关聊天消息  "+ JSON.toJSONString(chatMsgListDbs));
        if (chatMsgListDbs.size()>0) {
            DaoUtilsStore.getInstance().close();
            return chatMsgListDbs.get(chatMsgListDbs.size() - 1);
        }else {
            return null;
        }
    }


    /**
     * 所有聊天列表 单个 相关聊天列表 查询
     * @param chatId
     * @param userId
     * @return
     */
    public static ChatListInfoDb getChatSingleUser(String chatId,String userId) {
        // Returns the first conversation row for chat and owner, or null when there is none.
        CommonDaoUtils<ChatListInfoDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        List<ChatListInfoDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ?",
                new String[]{"" + chatId,userId});
        if (chatMsgListDbs.size()>0) {
            DaoUtilsStore.getInstance().close();
            return chatMsgListDbs.get(0);
        }else {
            return null;
        }
    }

    /**
     * 消息列表 单个 相关聊天消息 删除
     * @param chatId
     * @param msgId
     * @return
     */
    public static void deleteChatMsg(String chatId, Long msgId,String userId) {
        // Deletes only the first matching row; msgId is concatenated to a string, so a null Long
        // becomes the text "null".
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //查询该条消息
        List<ChatMsgListDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and _id = ? and USER_ID = ?",
                new String[]{"" + chatId,"" +msgId,userId});
        if (chatMsgListDbs.size()>0) {
            ChatMsgListDb deleteModule = chatMsgListDbs.get(0);
            chatMsgListDbCommonDaoUtils.delete(deleteModule);
        }
        DaoUtilsStore.getInstance().close();
    }

    /**
     * 已读所有未读消息
     * @param chatId
     * @param userId
     */
    public static void getChatListUpdateReadCount(String chatId, String userId,boolean isGroup) {
        CommonDaoUtils<ChatListInfoDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        // The DAO session is cleared before the raw UPDATE, which sets READ_STATUS from 1 to 0 for
        // rows of this chat and owner saved with direct 1; isGroup plays no part in the query.
        chatMsgListDbCommonDaoUtils.clearDaoSession();
        //2.更新已读 更新
        chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_MSG_LIST_DB SET READ_STATUS = 0 WHERE CHAT_ID = ? and USER_ID = ? and MSG_TYPE = '1' and READ_STATUS = '1'",
                new String[]{chatId, userId});
        DaoUtilsStore.getInstance().close();
    }


    /**
     * 删除 所有的消息聊天
     */
    public static void deleteChatAll() {
        // Wipes every message row and then every conversation row, for all owners, not only the
        // current one.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        chatMsgListDbCommonDaoUtils.deleteAll();//删除所有
        CommonDaoUtils<ChatListInfoDb> chatListDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        chatListDaoUtils.deleteAll();//删除所有
        DaoUtilsStore.getInstance().close();
    }

    /**
     * 所有单聊列表 相关数据
     * @return
     */
    public static List<ChatListInfoDb> getChatListAll() {
        // USER_ID is not part of the filter, so non-group conversations of every owner are
        // returned.
        CommonDaoUtils<ChatListInfoDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        //查询所有非群聊
        List<ChatListInfoDb> chatMsgListDbs =chatMsgListDbCommonDaoUtils.queryByNativeSql("where IS_GROUP = ?",
                new String[]{"0"});
        DaoUtilsStore.getInstance().close();
        return chatMsgListDbs;
    }



    /**
     * 所有聊天列表 倒序 相关数据
     * @param pageNum
     * @param dataLimit
     * @return
     */
    public static List<ChatListInfoDb> getChatListLimit(String userId, int pageNum, int dataLimit, boolean isGroup, int groupType, boolean isAll) {

        // An empty owner returns an empty list before any database access.
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        CommonDaoUtils<ChatListInfoDb> chatListInfoDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        //查询某一页
        String dealSql = isAll ? "where IS_GROUP = ? and USER_ID = ? ORDER BY CREATE_TIME DESC limit ?, ?" :
                "where IS_GROUP = ?  and IS_CUS = 0 and USER_ID = ? ORDER BY CREATE_TIME DESC limit ?, ?";
        // groupType 5 selects rows with IS_CUS 1 and is only served when isAll is false; with
        // isAll true it yields an empty list. For other values isAll picks between all rows and
        // IS_CUS 0 rows.
        if (groupType == 5) {
            if (isAll) {
                return new ArrayList<>();
            }else {
                dealSql = "where IS_GROUP = ?  and IS_CUS = 1 and USER_ID = ? ORDER BY CREATE_TIME DESC limit ?, ?";
            }
        }
        // For groups the query is replaced whole, ignoring isAll and IS_CUS: groupType 4 writes
        // GROUP_TYPE = 0 and groupType 3 writes GROUP_TYPE = 1 straight into the SQL text instead
        // of binding it.
        if (isGroup) {
            dealSql = "where IS_GROUP = ? and GROUP_TYPE = "+ (groupType == 4?"0":groupType == 3?"1":"")+" and USER_ID = ? ORDER BY CREATE_TIME DESC limit ?, ?";
        }
        // Bound in order: IS_GROUP as "1" or "0", the owner, pageNum as the row offset and
        // dataLimit as the row count.
        List<ChatListInfoDb> chatListInfoDbs =chatListInfoDbCommonDaoUtils.
                queryByNativeSql(dealSql, new String[]{"" + (isGroup?"1":"0"), userId, "" + pageNum, "" + dataLimit});
        System.out.println("读取聊天列表  "+ JSON.toJSONString(chatListInfoDbs));
        DaoUtilsStore.getInstance().close();
        return chatListInfoDbs;
    }



    /**
     * 聊天列表 按目标id查询
     * @param userId
     * @return
     */
    public static List<ChatListInfoDb> getChatListSearchText(String userId,boolean isGroup,String targetId) {

        // An empty owner returns an empty list before any database access.
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        CommonDaoUtils<ChatListInfoDb> chatListInfoDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        // Only IS_CUS 0 rows match, split by the group flag; a list is returned since nothing
        // limits the result to one row per target.
        String dealSql =  "where IS_GROUP = ?  and IS_CUS = 0 and USER_ID = ? and TARGET_ID = ?";
        List<ChatListInfoDb> chatListInfoDbs =chatListInfoDbCommonDaoUtils.
                queryByNativeSql(dealSql, new String[]{"" + (isGroup?"1":"0"), userId,targetId});
        DaoUtilsStore.getInstance().close();
        return chatListInfoDbs;
    }

    /**
     * 聊天列表 消息已读状态
     * @param chatId
     * @param chatMsgContent
     * @param chatMsgType
     * @param readCount
     * @param userId
     * @return
     */
    public static void getChatListUpdateReadCount(String chatId, String chatMsgContent,int chatMsgType,int readCount, String userId,String createTime,String status,long msgId) {
        CommonDaoUtils<ChatListInfoDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        // Three update shapes by input: empty content and msgId 0 set only the unread count; empty
        // content with a msgId also set content type and last message id; non-empty content also
        // rewrites preview text, time and status.
        if (TextUtils.isEmpty(chatMsgContent)) {
            if (msgId == 0) {
                //1.未读数量更改
                chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_LIST_INFO_DB SET UN_READ_MSG_COUNT = ? WHERE CHAT_ID = ? and USER_ID = ?",
                        new String[]{"" + readCount, chatId, userId});
            }else {
                //1.未读数量更改
                chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_LIST_INFO_DB SET UN_READ_MSG_COUNT = ?, CONTENT_TYPE = ?, MSG_ID = ? WHERE CHAT_ID = ? and USER_ID = ?",
                        new String[]{"" + readCount,""+chatMsgType, ""+msgId, chatId, userId});
            }
        }else {
            //1.消息同步更改
            //2.消息内容 更改
            chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_LIST_INFO_DB SET CHAT_CONTENT_NEW_MSG = ?, UN_READ_MSG_COUNT = ?, CONTENT_TYPE = ?, CREATE_TIME = ?, MSG_STATUS = ?, MSG_ID = ? WHERE CHAT_ID = ? and USER_ID = ?",
                    new String[]{chatMsgContent, "" + readCount,""+chatMsgType,createTime,status, ""+msgId, chatId, userId});
        }
         // Closed on every path, after whichever update ran.
         DaoUtilsStore.getInstance().close();
    }

    /**
     * 聊天消息及聊天列表 消息发送状态更新
     * @param chatId
     * @param userId
     * @return
     */
    public static void getChatMessageUpdateSendMsgStatus(String chatId, String userId,String msgId,String msgStatus) {
        // An empty owner id skips both updates.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The message row is found by owner and _id alone; chatId takes no part in either update.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //更新聊天消息 发送状态
        chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_MSG_LIST_DB SET MSG_STATUS = ? WHERE USER_ID = ? and _id = ?",
                new String[]{ msgStatus, userId,msgId});
        CommonDaoUtils<ChatListInfoDb> chatMsgListDbCommonDaoUtils1 = DaoUtilsStore.getInstance().getChatListDaoUtils();
        chatMsgListDbCommonDaoUtils1.queryByNativeSql("WHERE USER_ID = ? and MSG_ID = ?", new String[]{userId, msgId});
        // Only a conversation whose MSG_ID is this message gets the new status, so a status change
        // for an older message leaves the list row as it was.
        chatMsgListDbCommonDaoUtils1.updateSql("UPDATE CHAT_LIST_INFO_DB SET MSG_STATUS = ? WHERE USER_ID = ? and MSG_ID = ?",
                new String[]{ msgStatus, userId,msgId});
    }

    /**
     * 聊天列表 语音消息 额外参数
     * @param chatId
     * @param msgId
     * @param audioFilePath
     * @param duration
     * @return
     */
    public static void getChatMessageVoiceExtraParam(String chatId, String msgId,String audioFilePath, int duration) {
        // Stores duration and file path as a JSON string in EXTRA_PARAM of the message row matched
        // by chat id and _id.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //更新语音额外参数
        ExtraParamVoiceBeen extraParamVoiceBeen = new ExtraParamVoiceBeen();
        extraParamVoiceBeen.setDuration(duration);
        extraParamVoiceBeen.setAudioFilePath(audioFilePath);
        // The fastjson text of the bean is the whole stored EXTRA_PARAM value, replacing any
        // earlier one.
        String extraParam = JSON.toJSONString(extraParamVoiceBeen);
        chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_MSG_LIST_DB SET EXTRA_PARAM = ? WHERE CHAT_ID = ? and _id = ?",
                new String[]{extraParam, "" + chatId, "" + msgId});
    }


    /**
     * 聊天消息存储
     * @param head
     * @param userId
     */
    public static ChatMsgListDb saveChatMessage(Head head, String userId,boolean isGroup,boolean isCus) {
        // Main storage path: check the id for duplicates, map Head fields into a ChatMsgListDb,
        // insert it, then sync the conversation row through saveChatList. It returns the built
        // row, or null when the insert fails.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        List<ChatMsgListDb> chatMsgListDbHaveMap = new ArrayList<>();
        boolean isHaveMsgId = false;
        // The duplicate check runs only when the head carries an id: first by _id alone across
        // every chat, then by chat id together with _id.
        if (!TextUtils.isEmpty(head.getId())) {
            //消息存储 是否存在相同的消息only
            chatMsgListDbHaveMap = chatMsgListDbCommonDaoUtils.queryByNativeSql("where _id = ?", new String[]{head.getId()});
            if (chatMsgListDbHaveMap.size() > 0) {
                isHaveMsgId = true;
            }
            if (!isHaveMsgId) {
                // Single chats use getChatId on target and sender, so both sides reach the same
                // id; target 1001 and sender 2002 give "3003". Groups use the target id directly.
                chatMsgListDbHaveMap = chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and _id = ?", new String[]{(isGroup ? "" + head.getTargetId() : "" + MessageBuilder.getChatId("" + head.getTargetId(), "" + head.getSendUserId())), head.getId()});
                if (chatMsgListDbHaveMap.size() > 0) {
                    isHaveMsgId = true;
                }
            }
        }
        ChatMsgListDb chatListInfoDb = new ChatMsgListDb();
        // A missing or already stored id gets a fresh one from getMsgId, so a repeat of an id is
        // stored again under a new key; a non-numeric head id makes Long.parseLong throw.
        if (TextUtils.isEmpty(head.getId()) || isHaveMsgId) {
            //消息id 已存在时生成新的id
            chatListInfoDb.set_msgId(Long.parseLong(MessageBuilder.getMsgId("")));
        }else {
            chatListInfoDb.set_msgId(Long.parseLong(head.getId()));
        }
        //消息发送者id
        chatListInfoDb.setSendUserId("" + head.getSendUserId());
        //消息的业务属性
        chatListInfoDb.setBusinessType(head.getBusinessType());
        //消息内容
        chatListInfoDb.setChatContentMsg(head.getContent());

        // Chat id is derived the same way as in the duplicate lookup above.
        if (isGroup) {
            //聊天id
            chatListInfoDb.setChatId("" + head.getTargetId());
        }else {
            //聊天id
            chatListInfoDb.setChatId("" + MessageBuilder.getChatId("" + head.getTargetId(), "" + head.getSendUserId()));
        }
        //创建时间
        if (head.getCreateDate() != null) {
            // The creation date is stored as epoch milliseconds in text form.
            chatListInfoDb.setCreateTime("" + head.getCreateDate().getTime());
        }else {
            // A missing createDate is filled with the current time and written back into head, so
            // saveChatList later reads a non-null date from the same head.
            long local = System.currentTimeMillis();
            chatListInfoDb.setCreateTime("" + local);
            head.setCreateDate(new Date(local));
        }
        //聊天用户头像
        chatListInfoDb.setChatUserHeadUrl(head.getSendUserHeadImg());
        //聊天用户昵称
        chatListInfoDb.setChatSendNickName(head.getSendUserNickName());
        //目标id
        if (head.getDirect() ==2) {
            // For direct 2, and for any group message, the stored target is the sender; only a
            // single-chat message with another direct value stores head.getTargetId().
            chatListInfoDb.setTargetId(head.getSendUserId());
        }else {
            if (isGroup) {
                chatListInfoDb.setTargetId(head.getSendUserId());
            }else {
                chatListInfoDb.setTargetId(head.getTargetId());
            }
        }

        //拥有者
        chatListInfoDb.setUserId(userId);
        chatListInfoDb.setExtraParam(head.getExtraParam());

        //消息内容类型
        if (chatListInfoDb.getBusinessType() == 18) {
            // Business type 18 forces content type 5 in place of head.getType().
            chatListInfoDb.setContentType(5);
        }else {
            chatListInfoDb.setContentType(head.getType());
        }
        //是否是群聊消息
        chatListInfoDb.setIsGroup(isGroup);
        //消息的收发类型
        chatListInfoDb.setMsgType(head.getDirect());
        //是否是客服消息
        chatListInfoDb.setIsCus(isCus);

        chatListInfoDb.setGroupName(head.getGroupName());
        chatListInfoDb.setGroupBusinessType(head.getGroupBusinessType());
        // Any direct other than 1 is stored unread (1). For direct 1, groups are read (0), and
        // single chats are read only when head.getIsCus() is 1 with business type 18 or 19,
        // otherwise unread; the send status is copied only for direct 1.
        if (head.getDirect() != 1) {
            chatListInfoDb.setReadStatus(1);
        }else {
            //消息的已读状态
            if (isGroup) {
                chatListInfoDb.setReadStatus(0);
            }else {
                //是否是客服消息
                if (head.getIsCus() ==1) {
                    if (head.getBusinessType() == 19 || head.getBusinessType() ==18) {
                        chatListInfoDb.setReadStatus(0);
                    }else {
                        chatListInfoDb.setReadStatus(1);
                    }
                }else {
                    chatListInfoDb.setReadStatus(1);
                }
            }
            //消息发送状态
            chatListInfoDb.setMsgStatus(head.getMsgStatus());
        }

        //是否有业务已读消息
        if (head.getBusinessType() == 20) {
            // Business type 20 builds the row but returns before inserting, so nothing is written
            // and saveChatList is not reached.
            return chatListInfoDb;
        }else {
            // A false from insert makes the method return null; on success the conversation row is
            // synced with the new _msgId.
            boolean insertData = chatMsgListDbCommonDaoUtils.insert(chatListInfoDb);
            if (insertData) {
                //新增聊天列表消息存储
                MessageBuilder.saveChatList(chatListInfoDb.get_msgId(),userId,chatListInfoDb.getChatId(),head,isGroup);
            }else {
                return null;
            }
        }
        return chatListInfoDb;
    }

    /**
     * 聊天列表 消息同步
     * @param msgId
     * @param userId
     * @param head
     * @param isGroup
     */
    public static void saveChatList(long msgId, String userId,String chatId, Head head,boolean isGroup) {
        // Keeps the conversation row for chatId and owner in step with a just-stored message: an
        // existing row is changed through SQL updates, otherwise a new row is inserted.
        CommonDaoUtils<ChatListInfoDb> chatListInfoDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        List<ChatListInfoDb> chatListInfoDbs = chatListInfoDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ?", new String[]{"" + chatId, userId});
        // head.getCreateDate() must be non-null, since getTime() is called on it below;
        // saveChatMessage fills it before calling here.
        Date createDate = head.getCreateDate();
        // This object is only inserted on the path where no row exists.
        ChatListInfoDb chatListInfoDb = new ChatListInfoDb();

        chatListInfoDb.setMsgId(msgId);
        chatListInfoDb.set_id(System.currentTimeMillis());
        chatListInfoDb.setChatContentNewMsg(head.getContent());
        chatListInfoDb.setIsCus(head.getIsCus());
        chatListInfoDb.setContentType(head.getType());
        chatListInfoDb.setUserId(userId);
        if (head.getGroupBusinessType() == 2) {
            chatListInfoDb.setGroupType(0);
        }
        if (head.getGroupBusinessType() == 1) {
            chatListInfoDb.setGroupType(1);
        }
        chatListInfoDb.setCreateTime("" + createDate.getTime());

        if (chatListInfoDbs.size() > 0) {

            // The stored values change through the getChatListUpdateReadCount and
            // getChatListUpdateSendInfo calls below, which match on this row's chat id and the
            // owner.
            ChatListInfoDb chatListInfoDbCurrent = chatListInfoDbs.get(0);
            if (!TextUtils.isEmpty(head.getContent())) {
                chatListInfoDbCurrent.setMsgId(msgId);
                chatListInfoDbCurrent.set_id(System.currentTimeMillis());
                chatListInfoDbCurrent.setChatContentNewMsg(head.getContent());
                chatListInfoDbCurrent.setCreateTime("" + createDate.getTime());
                chatListInfoDbCurrent.setIsGroup(isGroup);
                chatListInfoDbCurrent.setGroupName(head.getGroupName());
                chatListInfoDbCurrent.setUserId(userId);
                if (head.getGroupBusinessType() == 2) {
                    chatListInfoDb.setGroupType(0);
                }
                if (head.getGroupBusinessType() == 1) {
                    chatListInfoDb.setGroupType(1);
                }
            }
            //1.未读数量更改
            if (head.getDirect() != 1) {
                // The unread count is written as 1 rather than added to, so two incoming messages
                // in a row still leave 1; status "1" is stored.
                chatListInfoDbCurrent.setUnReadMsgCount(1);
                MessageBuilder.getChatListUpdateReadCount(chatListInfoDbCurrent.getChatId(), head.getContent(), head.getType(),1, userId,""+createDate.getTime(),"1",msgId);
            }else {
                // Direct 1 resets the unread count to 0 and copies the head's send status.
                MessageBuilder.getChatListUpdateReadCount(chatListInfoDbCurrent.getChatId(), head.getContent(), head.getType(),0, userId,""+createDate.getTime(),""+head.getMsgStatus(),msgId);
            }
            // Sender avatar and nickname always go to the message rows, and to the conversation
            // row only when direct is not 1.
            MessageBuilder.getChatListUpdateSendInfo(chatListInfoDbCurrent.getChatId(),userId,head.getSendUserHeadImg(),head.getSendUserNickName(),""+head.getSendUserId(),head.getDirect() != 1);
        }else {
            // First message of a conversation: direct 2 starts at one unread with the sender as
            // target; any other direct starts at zero unread with the head's target and its send
            // status.
            chatListInfoDb.setChatUserHeadUrl(head.getSendUserHeadImg());
            //是否是群组
            chatListInfoDb.setIsGroup(isGroup);
            //聊天用户昵称
            chatListInfoDb.setChatUserNickName(head.getSendUserNickName());
            chatListInfoDb.setGroupName(head.getGroupName());
            //添加内容
            if (head.getDirect() == 2) {
                //1.未读数量更改
                chatListInfoDb.setUnReadMsgCount(1);
                //被推送方id
                chatListInfoDb.setTargetId(""+head.getSendUserId());
            }else {
                //推送方id
                chatListInfoDb.setTargetId(""+head.getTargetId());
                //1.未读数量更改
                chatListInfoDb.setUnReadMsgCount(0);
                //消息发送状态
                chatListInfoDb.setMsgStatus(head.getMsgStatus());
            }
            //存储
            chatListInfoDb.setChatId(chatId);
            // Group business type is copied as is, next to the group type mapped from it above.
            chatListInfoDb.setGroupBusinessType(head.getGroupBusinessType());
            chatListInfoDbCommonDaoUtils.insert(chatListInfoDb);
        }
        DaoUtilsStore.getInstance().close();
    }

    /**
     * 聊天列表 发送者头像昵称更新
     * @param userId
     */
    public static void getChatListUpdateSendInfo(String chatId,String userId,String userHeadUrl,String userNickName,String sendUserId,boolean isUpdate) {
        // The conversation row's avatar and nickname change only when isUpdate is true; the
        // message rows are updated in every case.
        if (isUpdate) {
            CommonDaoUtils<ChatListInfoDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
            chatMsgListDbCommonDaoUtils.clearDaoSession();
            //聊天列表 头像昵称更改
            chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_LIST_INFO_DB SET CHAT_USER_HEAD_URL = ?, CHAT_USER_NICK_NAME = ? WHERE CHAT_ID = ? and USER_ID = ?",
                    new String[]{"" + userHeadUrl, userNickName, chatId, userId});
            DaoUtilsStore.getInstance().close();
        }
        // Message rows are matched by chat, owner and sender id, so only that sender's stored
        // messages take the new avatar and nickname.
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        chatMsgListDbCommonDaoUtils.clearDaoSession();
        //聊天消息 头像昵称更改
        chatMsgListDbCommonDaoUtils.updateSql("UPDATE CHAT_MSG_LIST_DB SET CHAT_USER_HEAD_URL = ?, CHAT_SEND_NICK_NAME = ? WHERE CHAT_ID = ? and USER_ID = ? and SEND_USER_ID = ?",
                new String[]{"" + userHeadUrl, userNickName, chatId, userId,sendUserId});
        DaoUtilsStore.getInstance().close();
    }


    /**********************************************************************
     * 数据库 list 数据库存储
     *********************************************************************/
    /**
     * 集合存储
     */
    private volatile static List<MessageStatusList> messageStatusListList = new ArrayList<>();

    /**
     * 用户未读消息数量
     */
    public static int getAllUnReadMsgCount(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        // Counts conversations, not messages: three conversations with five unread each give 3.
        // Only when none has UN_READ_MSG_COUNT of 1 or more does it fall back to unread rows with
        // MSG_TYPE 2.
        CommonDaoUtils<ChatListInfoDb> chatListInfoDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        //查询所有有未读消息的会话
        List<ChatListInfoDb> chatListInfoDbs =chatListInfoDbCommonDaoUtils.queryByNativeSql("where UN_READ_MSG_COUNT >= ? and USER_ID = ?",
                new String[]{ "" + 1, uid});
        if (chatListInfoDbs.size()>0) {
            return  chatListInfoDbs.size();
        }else {
            List<ChatMsgListDb> chatMsgListDbs =DaoUtilsStore.getInstance().getChatMsgListDaoUtils().queryByNativeSql("where READ_STATUS = ? and USER_ID = ? and MSG_TYPE = ?",
                    new String[]{ "1", uid, "2"});
            if (chatMsgListDbs.size()>0) {
                return chatMsgListDbs.size();
            }
        }
        return 0;
    }


    /**
     * 获取消息ID
     */
    public static String getMsgId(String uid) {
        // uid is not used; each id is IDUtil.uniqueLongId() as a decimal string, which
        // saveChatMessage parses back with Long.parseLong.
        return IDUtil.uniqueLongId() + "";
    }

    /**
     * 聊天ID设置
     * @param str
     * @return
     */
    public static String getChatId(String... str) {
        // Adds the strings as BigDecimal values, skipping null or empty ones, so the order does
        // not matter: ("1001", "2002") and ("2002", "1001") both give "3003"; no usable argument
        // gives "0", and non-numeric text throws NumberFormatException.
        String result = "0";
        for (String instance : str) {
            if (!TextUtils.isEmpty(instance)) {
                BigDecimal strInstance = new BigDecimal(instance);
                BigDecimal resultInstance = new BigDecimal(result);
                result = strInstance.add(resultInstance).toString();
            }
        }
        // The whole sum is kept, so one user's chats with different peers never share an id.
        return result;
    }

    /**
     * 群成员信息 转为json
     * @param chatId
     * @param firstUserId
     * @param firstUserHeadUrl
     * @param secondUserId
     * @param secondUserHeadUrl
     * @param thirdUserId
     * @return
     */
    public static String addChatGroupInfoList(String chatId, String firstUserId, String firstUserHeadUrl, String secondUserId, String secondUserHeadUrl, String thirdUserId) {
        // Builds three members for chatId with identities "2", "1" and "0" in that order; the
        // third gets an empty avatar and each nickname is empty.
        ChatGroupInfoBeen firstUser = new ChatGroupInfoBeen();
        firstUser.setChatId(chatId);
        firstUser.setGroupUserHeadUrl(firstUserHeadUrl);
        firstUser.setGroupUserID(firstUserId);
        firstUser.setGroupUserIdentity("2");
        firstUser.setGroupUserNickName("");
        ChatGroupInfoBeen secondUser = new ChatGroupInfoBeen();
        secondUser.setChatId(chatId);
        secondUser.setGroupUserHeadUrl(secondUserHeadUrl);
        secondUser.setGroupUserID(secondUserId);
        secondUser.setGroupUserIdentity("1");
        secondUser.setGroupUserNickName("");
        ChatGroupInfoBeen thirdUser = new ChatGroupInfoBeen();
        thirdUser.setChatId(chatId);
        thirdUser.setGroupUserHeadUrl("");
        thirdUser.setGroupUserID(thirdUserId);
        thirdUser.setGroupUserIdentity("0");
        thirdUser.setGroupUserNickName("");
        List<ChatGroupInfoBeen> chatGroupInfoBeens = new ArrayList<>();
        chatGroupInfoBeens.add(firstUser);
        chatGroupInfoBeens.add(secondUser);
        chatGroupInfoBeens.add(thirdUser);
        // The three-element list is returned as a fastjson array string.
        return JSON.toJSONString(chatGroupInfoBeens);
    }

    /**
     * 消息状态盘点
     * @param appMessage
     */
    public static void addMessageState(ChatMsgListDb appMessage) {
        // Registers a message as pending. changeMessageStatus, removeMessageStatus and
        // noNetWorkMessageStatus later settle it as "1" or "-1" in both tables and hand a
        // MessageSendStatusBus to EventBus.getDefault().post.
        MessageStatusList messageStatusList = new MessageStatusList();
        // Chat id, message id, creation time, status and owner are copied into a new entry.
        messageStatusList.setChatID(appMessage.getChatId());
        messageStatusList.setMsgId(appMessage.get_msgId());
        messageStatusList.setCreateTime(appMessage.getCreateTime());
        messageStatusList.setMsgStatus(appMessage.getMsgStatus());
        messageStatusList.setUserID(appMessage.getUserId());
        // The list object itself is the lock, shared with the three settle methods below.
        synchronized (messageStatusListList) {
            messageStatusListList.add(messageStatusList);
        }
    }


    /**
     * 发送状态集合
     * @param msg
     * @param uid
     */
    public static void changeMessageStatus(Head msg, String uid) {
        // The size is read before the lock, so an empty list skips locking entirely.
        if (messageStatusListList.size() > 0) {
            synchronized (messageStatusListList) {
                // Entries still pending go into a new list that replaces the contents after the
                // loop, so the shared list is never changed while it is being iterated.
                List<MessageStatusList> messageStatusLists = new ArrayList<>();
                for (MessageStatusList messageStatusList:messageStatusListList) {
                    String createTime = "-100";
                    if (!TextUtils.isEmpty(messageStatusList.getCreateTime())) {
                        createTime =  messageStatusList.getCreateTime();
                    }else {
                        // Entries with no createTime never reach the pending list, so the swap
                        // below drops them.
                        continue;
                    }
                    long msgCreateTime = Long.parseLong(createTime);
                    long currentTime = System.currentTimeMillis();
                    // Acknowledgement matches owner uid and the numeric id parsed from
                    // msg.getId(), then stores "1" and posts a status event; a non-numeric msg id
                    // makes Long.parseLong throw.
                    if(messageStatusList.getUserID().equals(uid) && messageStatusList.getMsgId() == Long.parseLong(msg.getId())) {
                        MessageBuilder.getChatMessageUpdateSendMsgStatus(messageStatusList.getChatID(), messageStatusList.getUserID(), messageStatusList.getMsgId() + "", "1");
                        EventBus.getDefault().post(new MessageSendStatusBus(1,messageStatusList.getChatID(), messageStatusList.getMsgId()));
                    }else if ((currentTime - msgCreateTime) >= 1000 * 10L) {
                        //大于10秒 直接更改状态
                        MessageBuilder.getChatMessageUpdateSendMsgStatus(messageStatusList.getChatID(), messageStatusList.getUserID(), messageStatusList.getMsgId() + "", "-1");
                        EventBus.getDefault().post(new MessageSendStatusBus(-1,messageStatusList.getChatID(), messageStatusList.getMsgId()));
                    }else {
                        // Younger than 10 000 ms stays pending: sent at 1 000 and checked at 8 000
                        // (7 000 ms) it is kept, while a check at 11 000 (10 000 ms) fails it with
                        // -1.
                        messageStatusLists.add(messageStatusList);
                    }
                }
                // Clear then addAll replaces the contents but keeps the same list object, which
                // other methods lock on.
                messageStatusListList.clear();
                messageStatusListList.addAll(messageStatusLists);
            }
        }
    }

    /**
     * 移除超时消息
     */
    public static void removeMessageStatus() {
        if (messageStatusListList.size() > 0) {
            synchronized (messageStatusListList) {
                // Only the ten-second timeout pass runs here; no entry is marked delivered.
                List<MessageStatusList> messageStatusLists = new ArrayList<>();
                for (MessageStatusList messageStatusList:messageStatusListList) {
                    String createTime = "-100";
                    if (!TextUtils.isEmpty(messageStatusList.getCreateTime())) {
                        createTime =  messageStatusList.getCreateTime();
                    }else {
                        continue;
                    }
                    long msgCreateTime = Long.parseLong(createTime);
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - msgCreateTime) >= 1000 * 10L) {
                        //大于10秒 直接更改状态
                        MessageBuilder.getChatMessageUpdateSendMsgStatus(messageStatusList.getChatID(), messageStatusList.getUserID(), messageStatusList.getMsgId() + "", "-1");
                        EventBus.getDefault().post(new MessageSendStatusBus(-1,messageStatusList.getChatID(), messageStatusList.getMsgId()));
                    }else {
                        messageStatusLists.add(messageStatusList);
                    }
                }
                messageStatusListList.clear();
                // Timed-out entries are gone after the swap, so each failure is stored and posted
                // once.
                messageStatusListList.addAll(messageStatusLists);
            }
        }
    }


    /**
     * 无网络 将消息状态更改为 -1发送失败
     */
    public static void noNetWorkMessageStatus() {
        if (messageStatusListList.size() > 0) {
            synchronized (messageStatusListList) {
                // Every pending entry fails regardless of age, each with its own database update
                // and event.
                for (MessageStatusList messageStatusList:messageStatusListList) {
                    MessageBuilder.getChatMessageUpdateSendMsgStatus(messageStatusList.getChatID(), messageStatusList.getUserID(), messageStatusList.getMsgId() + "", "-1");
                    EventBus.getDefault().post(new MessageSendStatusBus(-1,messageStatusList.getChatID(), messageStatusList.getMsgId()));
                }
                // The list is emptied afterwards, so later acknowledgements find none of these
                // entries.
                messageStatusListList.clear();
            }
        }
    }


    /**
     * 聊天列表 置顶
     * @param chatId
     * @param userId
     * @return
     */
    public static void setChatTop(String chatId, String userId) {
        CommonDaoUtils<ChatListInfoDb> chatListInfoDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        List<ChatListInfoDb> chatListInfoDbs = chatListInfoDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ?", new String[]{"" + chatId, userId});
        if (chatListInfoDbs.size()>0) {
            ChatListInfoDb chatListInfoDb = chatListInfoDbs.get(0);
            // Moving to the top is done by setting createTime to now, since getChatListLimit
            // orders conversations by CREATE_TIME descending.
            chatListInfoDb.setCreateTime(""+System.currentTimeMillis());
            chatListInfoDbCommonDaoUtils.update(chatListInfoDb);
            // Update and close only happen when the conversation row exists.
            DaoUtilsStore.getInstance().close();
        }
    }

    /**
     * 聊天列表 删除某条单人
     * @param chatId
     * @param userId
     * @return
     */
    public static void deleteChatSingleUser(String chatId,String userId) {
        CommonDaoUtils<ChatListInfoDb> chatListInfoDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatListDaoUtils();
        //2.查询某个值
        List<ChatListInfoDb> chatListInfoDbs =chatListInfoDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ?",
                new String[]{"" + chatId,userId});
        if (chatListInfoDbs.size()>0) {
            // Only the first matching conversation row is removed, then every message of the chat
            // for this owner.
            ChatListInfoDb delete1 = chatListInfoDbs.get(0);
            chatListInfoDbCommonDaoUtils.delete(delete1);
        }
        DaoUtilsStore.getInstance().close();
        // deleteChatMsg gets its DAO from DaoUtilsStore again after the close above.
        MessageBuilder.deleteChatMsg(chatId,userId);
    }

    /**
     * 删除某个聊天消息
     * @param chatId
     * @param userId
     * @return
     */
    public static void deleteChatMsg(String chatId,String userId) {
        CommonDaoUtils<ChatMsgListDb> chatMsgListDbCommonDaoUtils = DaoUtilsStore.getInstance().getChatMsgListDaoUtils();
        //2.查询某个值
        List<ChatMsgListDb> chatMsgListDbs = chatMsgListDbCommonDaoUtils.queryByNativeSql("where CHAT_ID = ? and USER_ID = ?",
                new String[]{"" + chatId,userId});
        if (chatMsgListDbs.size()>0) {
            // Messages are removed one at a time, with one delete call for each row found.
            for (int i = 0; i < chatMsgListDbs.size(); i++) {
                ChatMsgListDb chatMsgListDb = chatMsgListDbs.get(i);
                chatMsgListDbCommonDaoUtils.delete(chatMsgListDb);
            }
        }
        DaoUtilsStore.getInstance().close();
    }
}
