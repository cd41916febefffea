/*
 * Holds the settings for managing a published task: an add count and add type, do and fast type
 * values, recommend and top durations, a single price and a task id. Every accessor is a direct
 * field read or write.
 */
package com.brivania.help_cat.model.http;

public class PublishTaskManageHttpBeen {
    private String addCount;
    /**
     * addType is the only int field. The other seven values are Strings, so counts, hours and
     * price are never parsed as numbers here.
     */
    private int addType;
    private String doType;
    private String fastType;
    /**
     * Hour values are stored as text. For example, "24" stays the string "24" and is not converted
     * or bounded.
     */
    private String recommandHour;
    /**
     * The price is held as a String, so its exact text passes through with no rounding.
     */
    private String singlePrice;
    private String taskId;
    private String topHour;

    public String getAddCount() {
        return addCount;
    }

    public int getAddType() {
        return addType;
    }

    public String getDoType() {
        return doType;
    }

    public String getFastType() {
        return fastType;
    }

    public String getRecommandHour() {
        return recommandHour;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTopHour() {
        return topHour;
    }

    public void setAddCount(String addCount) {
        this.addCount = addCount;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setDoType(String doType) {
        this.doType = doType;
    }

    public void setFastType(String fastType) {
        this.fastType = fastType;
    }

    public void setRecommandHour(String recommandHour) {
        this.recommandHour = recommandHour;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTopHour(String topHour) {
        this.topHour = topHour;
    }
}
