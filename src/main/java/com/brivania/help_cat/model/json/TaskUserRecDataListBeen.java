/*
 * Describes one receiver row: nickname, avatar, a recDate value as Long and a status as Integer.
 * Both numbers are wrapper types, so each may be null, and unboxing an unset value throws
 * NullPointerException.
 */
package com.brivania.help_cat.model.json;

public class TaskUserRecDataListBeen {

    private String nickName;
    private String headImg;
    private Long recDate;
    private Integer status;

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

    public Long getRecDate() {
        return recDate;
    }

    public void setRecDate(Long recDate) {
        this.recDate = recDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
