/*
 * Holds three String values for a failure reply: image keys, a message and a record id. All are
 * stored and returned unchanged with no checks.
 */
package com.brivania.help_cat.model.http;

public class ReplyRecFailHttpBeen {

    private String imgKeys;
    private String msg;
    private String recId;

    public String getImgKeys() {
        return imgKeys;
    }

    public String getMsg() {
        return msg;
    }

    public String getRecId() {
        return recId;
    }

    public void setImgKeys(String imgKeys) {
        this.imgKeys = imgKeys;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }
}
