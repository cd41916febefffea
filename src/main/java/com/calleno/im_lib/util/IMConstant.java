/*
 * Integer codes shared across the IM library for the server endpoint, message content kinds,
 * request types, send statuses and conversation kinds. The same number often appears in several
 * groups, for example 1 is MSG_TEXT, MSG_SEND_TYPE, MSG_STATUS_SEND and MSG_TYPE_APPEAL. So a
 * value means something only together with the field it was read from. IM_URL and IM_URL_PORT are
 * not final and can be reassigned at runtime.
 */
package com.calleno.im_lib.util;

public class IMConstant {
    //服务器地址
    public static String IM_URL = "127.0.0.1";
    //端口
    public static int IM_URL_PORT = 8899;

    /**
     * Content kinds run from 1 to 6 but are declared out of numeric order.
     */
    public static final int MSG_IMG = 2;
    public static final int MSG_VOICE = 3;
    public static final int MSG_VIDEO = 6;
    public static final int MSG_TEXT = 1;
    public static final int MSG_CUSTOM = 4; //自定义(订单)
    public static final int MSG_CUSTOMER_COMMON_QUESTIONS = 5;//常用问题列表

    public static final int MSG_SEND_TYPE = 1;//聊天消息
    public static final int MSG_RECEIVER_TYPE = 2;    //消息接受状态
    /**
     * Has the same value, 16, as MSG_TYPE_APPEAL_COMPLAIN_REJECT below.
     */
    public static final int MSG_REPLY_TYPE = 16; //客服回复
    public static final int MSG_TYPE_REQUEST_CUSTOMER_QUE = 17;    //     用户客服问题已读状态
    public static final int MSG_TYPE_REQUEST_CUSTOMER_REPLY = 18;  //客服回复   常用问题列表
    public static final int MSG_TYPE_REQUEST_CUSTOMER_QUERY = 19;  //用户应客服模块请求(不处理)
    /**
     * Has the same value, 19, as MSG_TYPE_REQUEST_CUSTOMER_QUERY, so one switch cannot use both as
     * case labels and a received 19 matches either.
     */
    public static final int MSG_ACK_TYPE = 19; //已读
    public static final int MSG_STATUS_SEND = 1;                      //消息发送成功
    /**
     * Failure is the only negative status; the other statuses run from 1 to 4.
     */
    public static final int MSG_STATUS_FAILED = -1;                     //消息发送失败
    public static final int MSG_STATUS_READ = 2;        //消息已读
    public static final int MSG_STATUS_SENDING = 3;     //消息发送中
    public static final int MSG_STATUS_WITHDRAW = 4;    //消息已撤回

    public static final int CONVERSATION_SINGLE = 1;//单聊
    public static final int CONVERSATION_GROUP = 2;//群聊

    /**
     * Differs from MSG_TYPE_USER_LOGIN, which is 0; the two are separate codes.
     */
    public static final int MSG_TYPE_LOGIN = 9;//登录后发送一条自己个人登录信息 服务器收到以后记录该channel
    public static final int MSG_TYPE_TEXT = 1;//发送一条聊天信息
    public static final int MSG_TYPE_READ = 20;//客户端收到一条聊天信息后,向服务器发送一条已读消息
    public static final int MSG_TYPE_COMPLAINT = 2;  //客户端发送消息列表 申诉工单
    public static final int MSG_TYPE_IMG = 3;  //图片
    public static final int MSG_TYPE_APPEAL = 1;   //申诉工单
    public static final int MSG_TYPE_EXPRESSION = 2; //表情
    public static final int MSG_TYPE_HEARTBEAT = 11; //心跳
    public static final int MSG_TYPE_MESSAGE_READ_RECIVECE = 8;   //消息已读回执
    public static final int MSG_TYPE_MESSAGE_RECEIPT = 21;   //消息送达回执
    public static final int MSG_TYPE_MESSAGE_APPEAL_REMOVE = 22;    //申诉工单撤回
    public static final int MSG_TYPE_MESSAGE_COMPLAINT_REMOVE = 23;      //客诉工单消息撤回
    public static final int MSG_TYPE_OFF_LINE = 12;    // 下线/退出
    public static final int MSG_TYPE_TASK = 10;
    public static final int MSG_TYPE_CUSTOMER_SURE = 4; //确认常用问题
    public static final int MSG_TYPE_CUSTOMER_VIOLATIONS = 6; //常见违规项
    public static final int MSG_TYPE_APPEAL_COMPLAIN_PASS = 15;  //申诉工单同意
    public static final int MSG_TYPE_APPEAL_COMPLAIN_REJECT = 16;  //申诉工单拒绝
    public static final int MSG_TYPE_CUSTOMER_TITLE = 7;    //动态获取的标题
    public static final int MSG_TYPE_CUSTOMER_ORDER_END = 5;  //订单已关闭
    public static final int MSG_TYPE_USER_LOGIN = 0;
}
