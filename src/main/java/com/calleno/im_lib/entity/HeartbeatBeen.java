/*
 * Small message carrying only a sender id, a token and a business type, with getters and setters
 * and no other behavior.
 */
package com.calleno.im_lib.entity;

/**
 * The three fields share names and types with fields in Head.
 */
public class HeartbeatBeen {
    /**
     * 发送者ID
     */
    protected long sendUserId;
    /**
     * 登陆验证字段
     */
    protected String token;
    /**
     * 消息交互类型 int
     */
    protected int businessType;

    public int getBusinessType() {
        return businessType;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public String getToken() {
        return token;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
