/*
 * Describes one bid entry. BiddingPriceBeen uses this type both for each element of its list and
 * for myBid, so the same fields serve other users' bids and the current user's own. Every member
 * is a private field with a plain getter and setter and no logic.
 */
package com.brivania.help_cat.model.json.bidding_price;

public class UserCompetitionBeen {

    private String taskTitle;
    private String typeName;
    private String projectName;
    private String headImg;
    /**
     * The bid amount is text, not a number, so comparing or sorting amounts needs parsing first;
     * compared as strings, "9" sorts above "10".
     */
    private String account;
    /**
     * Boxed Long, so it is null when the field is absent.
     */
    private Long comTime;
    private String id;
    private String taskId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Long getComTime() {
        return comTime;
    }

    public void setComTime(Long comTime) {
        this.comTime = comTime;
    }
}
