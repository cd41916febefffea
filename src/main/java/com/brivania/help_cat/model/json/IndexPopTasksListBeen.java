/*
 * Describes one task in the index pop list: id, title, type and project names, a price string,
 * finish and remain counts, an avatar and a deposit flag. Counts are primitive int and hasDeposit
 * a primitive boolean, so unset values read 0 and false rather than null.
 */
package com.brivania.help_cat.model.json;

public class IndexPopTasksListBeen {

    private String taskId;
    private String title;
    private String typeName;
    private String projectName;
    /**
     * Price is kept as a string while the counts below are int.
     */
    private String singlePrice;
    private int finishCount;
    private int remainCount;
    private String headImg;
    /**
     * Its getter is isHasDeposit, which keeps the bean property name hasDeposit.
     */
    private boolean hasDeposit;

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

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public boolean isHasDeposit() {
        return hasDeposit;
    }

    public void setHasDeposit(boolean hasDeposit) {
        this.hasDeposit = hasDeposit;
    }

    /**
     * taskId is declared first but its accessors sit last; member order does not affect the bean
     * properties.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
