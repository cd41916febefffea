/*
 * Wraps a single IMMsgTaskGroupInfoJsonBeen under info, with a plain getter and setter.
 */
package com.brivania.help_cat.model.json.im_msg_ingo;

public class IMMsgTaskGroupInfoDataJsonBeen {

    private IMMsgTaskGroupInfoJsonBeen info;

    public IMMsgTaskGroupInfoJsonBeen getInfo() {
        return info;
    }

    public void setInfo(IMMsgTaskGroupInfoJsonBeen info) {
        this.info = info;
    }
}
