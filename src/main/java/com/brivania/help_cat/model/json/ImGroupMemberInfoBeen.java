/*
 * Describes one IM group member for display: an avatar file, a display name, a type code and its
 * explanation text. All four are strings with plain accessors, so type is compared as text rather
 * than as a number.
 */
package com.brivania.help_cat.model.json;

public class ImGroupMemberInfoBeen {

    private String avatarFile;
    private String displayName;
    private String typeExplain;
    private String type;

    public String getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(String avatarFile) {
        this.avatarFile = avatarFile;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTypeExplain() {
        return typeExplain;
    }

    public void setTypeExplain(String typeExplain) {
        this.typeExplain = typeExplain;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
