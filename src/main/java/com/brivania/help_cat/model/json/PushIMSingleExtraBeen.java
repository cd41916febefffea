/*
 * Carries a sender id, a nickname and a cus flag; the flag is primitive, defaulting to false, and
 * its getter is isCus.
 */
package com.brivania.help_cat.model.json;

public class PushIMSingleExtraBeen {

    private String fromId;
    private String nickName;
    private boolean cus;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isCus() {
        return cus;
    }

    public void setCus(boolean cus) {
        this.cus = cus;
    }
}
