/*
 * Holds one chat message record in plain fields, filled either by the twenty-argument constructor
 * or by the no-argument constructor followed by setters, and read back through getters that return
 * the fields unchanged. No method validates or converts its input, so nulls, empty strings and any
 * int codes pass through as given. targetId and groupBusinessType are protected rather than
 * private, so code in the same package and subclasses can reach them directly, bypassing the
 * setters.
 */
package com.calleno.im_lib.entity;

public class ChatMsgListDb {

    /**
     * Boxed Long, so null is a legal value here, unlike the primitive fields, which default to 0
     * or false; its getter and setter keep the leading underscore in their names.
     */
    private Long _msgId;
    //用户id
    private String userId;
    //会话id
    private String chatId;
    //发信用户id
    private String sendUserId;
    //收信用户id
    protected long targetId;
    //会话头像
    private String chatUserHeadUrl;
    //发信用户昵称
    private String chatSendNickName;
    //消息内容
    private String chatContentMsg;
    //更新时间
    private String createTime;
    //是否是群
    private boolean isGroup;
    //是否是平台号
    private boolean isCus;
    //扩展信息
    private String extraParam;
    //业务类型
    private int businessType;
    private int readStatus; //消息读取状态
    //消息类型
    private int msgType;
    private int msgStatus;
    //消息类型 文本 图片 语音
    private int contentType;
    //群组类型
    private int groupType;
    //群名称
    private String groupName;
    //群业务类型
    protected int groupBusinessType;


    /**
     * Assigns each parameter to the field of the same name with no copying or checks. Callers must
     * keep exactly this order: adjacent parameters share types (isGroup and isCus are both
     * boolean; readStatus, msgType, msgStatus, contentType and groupType are five ints in a row),
     * so a swap compiles silently.
     */
    public ChatMsgListDb(Long _msgId, String userId, String chatId, String sendUserId, long targetId, String chatUserHeadUrl,
            String chatSendNickName, String chatContentMsg, String createTime, boolean isGroup, boolean isCus,
            String extraParam, int businessType, int readStatus, int msgType, int msgStatus, int contentType,
            int groupType, String groupName, int groupBusinessType) {
        this._msgId = _msgId;
        this.userId = userId;
        this.chatId = chatId;
        this.sendUserId = sendUserId;
        this.targetId = targetId;
        this.chatUserHeadUrl = chatUserHeadUrl;
        this.chatSendNickName = chatSendNickName;
        this.chatContentMsg = chatContentMsg;
        this.createTime = createTime;
        this.isGroup = isGroup;
        this.isCus = isCus;
        this.extraParam = extraParam;
        this.businessType = businessType;
        this.readStatus = readStatus;
        this.msgType = msgType;
        this.msgStatus = msgStatus;
        this.contentType = contentType;
        this.groupType = groupType;
        this.groupName = groupName;
        this.groupBusinessType = groupBusinessType;
    }


    /**
     * Leaves every reference field null, the ints and targetId at 0 and both booleans false until
     * setters run.
     */
    public ChatMsgListDb() {
    }


    public int getBusinessType() {
        return this.businessType;
    }

    public String getChatContentMsg() {
        return this.chatContentMsg;
    }

    public String getChatId() {
        return this.chatId;
    }

    public String getChatSendNickName() {
        return this.chatSendNickName;
    }

    public String getChatUserHeadUrl() {
        return this.chatUserHeadUrl;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getExtraParam() {
        return this.extraParam;
    }

    public int getGroupBusinessType() {
        return this.groupBusinessType;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public int getGroupType() {
        return this.groupType;
    }

    /**
     * Boolean getters use the get prefix rather than is, matching setIsCus and setIsGroup.
     */
    public boolean getIsCus() {
        return this.isCus;
    }

    public boolean getIsGroup() {
        return this.isGroup;
    }

    public int getMsgStatus() {
        return this.msgStatus;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public int getReadStatus() {
        return this.readStatus;
    }

    public String getSendUserId() {
        return this.sendUserId;
    }

    /**
     * targetId is a primitive long, so an unset target reads as 0 rather than null.
     */
    public long getTargetId() {
        return this.targetId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Returns the boxed id as stored, which may be null.
     */
    public Long get_msgId() {
        return this._msgId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setChatContentMsg(String chatContentMsg) {
        this.chatContentMsg = chatContentMsg;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatSendNickName(String chatSendNickName) {
        this.chatSendNickName = chatSendNickName;
    }

    public void setChatUserHeadUrl(String chatUserHeadUrl) {
        this.chatUserHeadUrl = chatUserHeadUrl;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setGroupBusinessType(int groupBusinessType) {
        this.groupBusinessType = groupBusinessType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIsCus(boolean isCus) {
        this.isCus = isCus;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void set_msgId(Long _msgId) {
        this._msgId = _msgId;
    }
}
