/*
 * Mutable holder for one apprentice-list row: nickname, avatar link, status code, task amount and
 * creation time, each reached through a getter and setter pair.
 */
package com.brivania.help_cat.model.json.ivitation;

public class ApprenticeListBeen {

    private String nickName;
    private String headImgUrl;
    /**
     * Boxed Integer, so a status that was never set stays null rather than 0, and unboxing it into
     * an int throws.
     */
    private Integer status;
    /**
     * The amount is kept as text, so it must be parsed before any arithmetic.
     */
    private String taskAccount;
    private Long createDate;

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTaskAccount() {
        return taskAccount;
    }

    public void setTaskAccount(String taskAccount) {
        this.taskAccount = taskAccount;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
