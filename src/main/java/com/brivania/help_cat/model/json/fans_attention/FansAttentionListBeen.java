/*
 * Holds one user of the fans or follows list as private fields with plain accessors and no logic.
 */
package com.brivania.help_cat.model.json.fans_attention;

/**
 * type and follow are set on the client for the list being shown.
 */
public class FansAttentionListBeen {

    /**
     * friend_id keeps its underscore in the getter and setter, so a name-based mapper reads the
     * key friend_id while the other fields use camelCase keys.
     */
    private String friend_id;
    private String nickName;
    private String headImgUrl;
    /**
     * Boxed Boolean, so until it is set the value is null, and unboxing it in a condition throws.
     */
    private Boolean follow;
    private String type;

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Boolean isFollow() {
        return follow;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
