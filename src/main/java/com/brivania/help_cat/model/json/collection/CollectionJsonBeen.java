/*
 * Holds one collected task for a list entry as private fields with plain getters and setters. No
 * method computes or checks anything, and nothing ties the two counts to each other.
 */
package com.brivania.help_cat.model.json.collection;

public class CollectionJsonBeen {

    private String taskTitle;
    private String typeName;
    private String projectName;
    private String headImgUrl;
    /**
     * The price is kept as text, as received, so any arithmetic on it needs parsing by the caller.
     */
    private String singlePrice;
    /**
     * Primitive int, unlike the boxed fields in the other list types, so a missing key leaves 0,
     * which looks the same as a real zero count.
     */
    private int recCount;
    private int remainCount;
    // 收藏的任务id, opens the task and removes it
    private String taskId;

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

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public int getRecCount() {
        return recCount;
    }

    public void setRecCount(int recCount) {
        this.recCount = recCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
