/*
 * Holds one imGroupId string with a plain getter and setter.
 */
package com.brivania.help_cat.model.json.im_msg_ingo;

public class ImMsgDataBeen {
    private String imGroupId;

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }
}
