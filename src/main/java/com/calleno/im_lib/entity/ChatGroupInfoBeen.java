/*
 * Holds one group member's details as plain mutable fields with getters and setters and no checks,
 * so every field stays null until it is set.
 */
package com.calleno.im_lib.entity;

/**
 * 群成员信息: one member of a group chat; groupUserIdentity "2", "1" or "0".
 */
public class ChatGroupInfoBeen {
    private String chatId;
    /**
     * The member's id is a String here, so ids from numeric sources must be converted before
     * comparing.
     */
    private String groupUserID;
    private String groupUserNickName;
    private String groupUserHeadUrl;
    /**
     * Kept as a String, so a member's role must be compared as text with equals; the number 2 and
     * the string "2" never match.
     */
    private String groupUserIdentity;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getGroupUserID() {
        return groupUserID;
    }

    public void setGroupUserID(String groupUserID) {
        this.groupUserID = groupUserID;
    }

    public String getGroupUserNickName() {
        return groupUserNickName;
    }

    public void setGroupUserNickName(String groupUserNickName) {
        this.groupUserNickName = groupUserNickName;
    }

    public String getGroupUserHeadUrl() {
        return groupUserHeadUrl;
    }

    public void setGroupUserHeadUrl(String groupUserHeadUrl) {
        this.groupUserHeadUrl = groupUserHeadUrl;
    }

    public String getGroupUserIdentity() {
        return groupUserIdentity;
    }

    public void setGroupUserIdentity(String groupUserIdentity) {
        this.groupUserIdentity = groupUserIdentity;
    }
}
