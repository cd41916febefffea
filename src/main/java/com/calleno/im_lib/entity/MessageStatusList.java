/*
 * Carries one sent message's tracking record as mutable fields with getters and setters and no
 * validation.
 */
package com.calleno.im_lib.entity;

/**
 * A sent message waiting for its ack (MessageBuilder.addMessageState); createTime in epoch ms.
 */
public class MessageStatusList {
    private String chatID;
    /**
     * A boxed Long: it can be null, should be compared with equals rather than ==, and throws
     * NullPointerException if unboxed while null.
     */
    private Long msgId;
    /**
     * Epoch milliseconds kept as text; parse it with Long.parseLong before any time arithmetic.
     */
    private String createTime;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int msgStatus;
    private String userID;

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
