/*
 * Mutable holder for one blocked user: nickname, avatar link, time of blocking and the blocked
 * user's id.
 */
package com.brivania.help_cat.model.json.shield_list;

public class ShieldListBeen {

    private String nickName;
    private String headImg;
    /**
     * Boxed Long, null when unset.
     */
    private Long createDate;
    // 屏蔽的用户id, sent back to unblock
    private String blackUserId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getBlackUserId() {
        return blackUserId;
    }

    public void setBlackUserId(String blackUserId) {
        this.blackUserId = blackUserId;
    }
}
