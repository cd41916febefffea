/*
 * Data row for one chat-list entry: the owning user, the other party or group, the latest message
 * preview with its time and id, the unread count, type codes and group display fields. It holds no
 * logic. Rows are filled either through the full constructor or through the no-argument
 * constructor plus setters, and each getter returns its field unchanged.
 */
package com.calleno.im_lib.entity;

public class ChatListInfoDb {
    /**
     * A boxed Long, so it stays null when the no-argument constructor is used and set_id is never
     * called.
     */
    private Long _id;
    //用户id
    private String userId;
    //用户id,对方消息id
    private String chatId;
    //发给谁
    private String targetId;

    //对方用户头像
    private String chatUserHeadUrl;
    //对方用户名称
    private String chatUserNickName;
    //最新消息
    private String chatContentNewMsg;
    //最新消息时间
    private String createTime;
    //msgId
    private long msgId;

    //未读消息总数
    private int unReadMsgCount;

    //消息类型
    private int msgType;
    //消息内容类型
    private int contentType;

    private int msgStatus;

    private boolean isGroup;
    private int groupType;  // 群类型 0:未知类型,1:业务类型,2:客服类型
    private int isCus;  // 是否展示对方头像 0:不展示,1:展示
    private String groupName;  // 群名称,备注信息
    /**
     * Protected rather than private like the other fields, so classes in this package and
     * subclasses can read it directly as well as through the getter.
     */
    protected int groupBusinessType;
    /**
     * Member info is held as one string, not as a list of objects.
     */
    private String groupUserInfo;  // 群成员信息
    private String groupDealStatus;  // 用于展示群状态,如待处理 仅自己可见   已超时

    /**
     * Parameter order differs from field order: isGroup comes right after chatContentNewMsg, and
     * contentType comes before msgType. Many neighbouring parameters share a type, for example
     * contentType, msgType, msgStatus, groupType and isCus are all int, and several Strings sit
     * side by side, so swapped positional arguments still compile and quietly fill the wrong
     * fields.
     */
    public ChatListInfoDb(Long _id, String userId, String chatId, String chatUserHeadUrl, String chatContentNewMsg, boolean isGroup, String createTime, String chatUserNickName, String targetId, long msgId, int unReadMsgCount, int contentType, int msgType, int msgStatus, int groupType, int isCus, String groupName, int groupBusinessType, String groupUserInfo, String groupDealStatus) {
        this._id = _id;
        this.userId = userId;
        this.chatId = chatId;
        this.chatUserHeadUrl = chatUserHeadUrl;
        this.chatContentNewMsg = chatContentNewMsg;
        this.isGroup = isGroup;
        this.createTime = createTime;
        this.chatUserNickName = chatUserNickName;
        this.targetId = targetId;
        this.msgId = msgId;
        this.unReadMsgCount = unReadMsgCount;
        this.contentType = contentType;
        this.msgType = msgType;
        this.msgStatus = msgStatus;
        this.groupType = groupType;
        this.isCus = isCus;
        this.groupName = groupName;
        this.groupBusinessType = groupBusinessType;
        this.groupUserInfo = groupUserInfo;
        this.groupDealStatus = groupDealStatus;
    }
    /**
     * Leaves every field at its default: null for references and _id, 0 for the numbers, false for
     * isGroup.
     */
    public ChatListInfoDb() {
    }
    public String getChatContentNewMsg() {
        return this.chatContentNewMsg;
    }
    public String getChatId() {
        return this.chatId;
    }
    public String getChatUserHeadUrl() {
        return this.chatUserHeadUrl;
    }
    public String getChatUserNickName() {
        return this.chatUserNickName;
    }
    public int getContentType() {
        return this.contentType;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public int getGroupBusinessType() {
        return this.groupBusinessType;
    }
    public String getGroupDealStatus() {
        return this.groupDealStatus;
    }
    public String getGroupName() {
        return this.groupName;
    }
    public int getGroupType() {
        return this.groupType;
    }
    public String getGroupUserInfo() {
        return this.groupUserInfo;
    }
    public int getIsCus() {
        return this.isCus;
    }
    /**
     * Named getIsGroup to pair with setIsGroup, not isGroup().
     */
    public boolean getIsGroup() {
        return this.isGroup;
    }
    public long getMsgId() {
        return this.msgId;
    }
    public int getMsgStatus() {
        return this.msgStatus;
    }
    public int getMsgType() {
        return this.msgType;
    }
    public String getTargetId() {
        return this.targetId;
    }
    public int getUnReadMsgCount() {
        return this.unReadMsgCount;
    }
    public String getUserId() {
        return this.userId;
    }
    /**
     * Returns null until an id has been set through the full constructor or set_id.
     */
    public Long get_id() {
        return this._id;
    }
    public void setChatContentNewMsg(String chatContentNewMsg) {
        this.chatContentNewMsg = chatContentNewMsg;
    }
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
    public void setChatUserHeadUrl(String chatUserHeadUrl) {
        this.chatUserHeadUrl = chatUserHeadUrl;
    }
    public void setChatUserNickName(String chatUserNickName) {
        this.chatUserNickName = chatUserNickName;
    }
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setGroupBusinessType(int groupBusinessType) {
        this.groupBusinessType = groupBusinessType;
    }
    public void setGroupDealStatus(String groupDealStatus) {
        this.groupDealStatus = groupDealStatus;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
    public void setGroupUserInfo(String groupUserInfo) {
        this.groupUserInfo = groupUserInfo;
    }
    public void setIsCus(int isCus) {
        this.isCus = isCus;
    }
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }
    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    
}
