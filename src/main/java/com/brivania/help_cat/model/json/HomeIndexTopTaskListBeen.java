/*
 * Describes one pinned task on the home index: ids, title and type names, price and counts,
 * avatar, two status strings, plus the emptyTop flag. Every value except emptyTop is a String,
 * counts and price included, so arithmetic or numeric comparison requires parsing. Only emptyTop
 * is primitive, defaulting to false, so an entry counts as a real task unless that flag is set.
 */
package com.brivania.help_cat.model.json;

/**
 * emptyTop marks a placeholder cell with no task.
 */
public class HomeIndexTopTaskListBeen {

    private String taskId;
    private String title;
    private String typeName;
    private String projectName;
    /**
     * Price is text, so its formatting stays exactly as set.
     */
    private String singlePrice;
    /**
     * Finish and remaining counts are strings here, while IndexPopTasksListBeen holds fields of
     * the same names as int.
     */
    private String finishCount;
    private String remainCount;
    private String headImg;
    /**
     * Spelled recommandStatus; the getter and setter follow that spelling, so the bean property
     * name is recommandStatus too.
     */
    private String recommandStatus;
    private String topStatus;
    private boolean emptyTop;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public String getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getRecommandStatus() {
        return recommandStatus;
    }

    public void setRecommandStatus(String recommandStatus) {
        this.recommandStatus = recommandStatus;
    }

    public String getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(String topStatus) {
        this.topStatus = topStatus;
    }

    public boolean isEmptyTop() {
        return emptyTop;
    }

    public void setEmptyTop(boolean emptyTop) {
        this.emptyTop = emptyTop;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
