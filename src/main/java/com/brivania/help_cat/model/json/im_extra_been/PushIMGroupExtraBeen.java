/*
 * Holds three group fields, chatID, groupName and groupBusinessType, as strings with plain getters
 * and setters. groupBusinessType is text here, while IMMsgTaskGroupInfoJsonBeen keeps a field of
 * the same name as an int, so comparing the two needs a conversion.
 */
package com.brivania.help_cat.model.json.im_extra_been;

public class PushIMGroupExtraBeen {

    private String chatID;
    private String groupName;
    private String groupBusinessType;

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupBusinessType() {
        return groupBusinessType;
    }

    public void setGroupBusinessType(String groupBusinessType) {
        this.groupBusinessType = groupBusinessType;
    }
}
