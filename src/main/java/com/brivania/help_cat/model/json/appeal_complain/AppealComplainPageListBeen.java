/*
 * Describes one appeal or complaint row: the IM group id, a type string, the user's avatar and
 * nickname, a creation time, the handling result text and a status code. Type is held as a string
 * while status is an Integer, so the two are compared in different ways.
 */
package com.brivania.help_cat.model.json.appeal_complain;

/**
 * appealComplainType "2" is an appeal, "3" a complaint.
 */
public class AppealComplainPageListBeen {

    private String imGroupId;
    /**
     * A String, so it must be compared with equals, not ==.
     */
    private String appealComplainType;
    private String headImg;
    private String nickName;
    private Long createDate;
    private String dealResult;
    /**
     * Integer; unboxing an unset status throws NullPointerException.
     */
    private Integer status;

    public String getAppealComplainType() {
        return appealComplainType;
    }

    public void setAppealComplainType(String appealComplainType) {
        this.appealComplainType = appealComplainType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }
}
