/*
 * Plain bean for one client report on a message, with mutable fields and no checks.
 */
package com.calleno.im_lib.entity;

/**
 * 回复消息: the client's report on a message (msgId), of replyType, with statusReport.
 */
public class ReplyMessage {
    /**
     * The id is a String here while MessageStatusList holds a Long msgId, so matching the two
     * needs a conversion.
     */
    private String msgId;
    private String userId;
    /**
     * replyType and statusReport are primitive ints and read 0 until set.
     */
    private int replyType;
    private int statusReport;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getStatusReport() {
        return statusReport;
    }

    public void setStatusReport(int statusReport) {
        this.statusReport = statusReport;
    }
}
