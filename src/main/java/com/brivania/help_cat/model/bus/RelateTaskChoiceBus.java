/*
 * Bundles seven strings describing the chosen task, all set by the constructor and only read
 * afterwards.
 */
package com.brivania.help_cat.model.bus;

/**
 * The task chosen as the related task of a publish step.
 */
public class RelateTaskChoiceBus {

    private String taskName;
    private String taskTitle;
    private String taskProjectName;
    /**
     * The price arrives as text, not as a number.
     */
    private String taskPrice;
    private String taskTypeName;
    private String taskImg;
    private String taskId;

    /**
     * All seven parameters are Strings, so swapping two in a call still compiles but mislabels the
     * task; keep the order taskName, taskTitle, taskProjectName, taskPrice, taskTypeName, taskImg,
     * taskId.
     */
    public RelateTaskChoiceBus(String taskName, String taskTitle, String taskProjectName, String taskPrice,
                               String taskTypeName, String taskImg, String taskId) {
        this.taskName = taskName;
        this.taskTitle = taskTitle;
        this.taskProjectName = taskProjectName;
        this.taskPrice = taskPrice;
        this.taskTypeName = taskTypeName;
        this.taskImg = taskImg;
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskProjectName() {
        return taskProjectName;
    }

    public String getTaskPrice() {
        return taskPrice;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public String getTaskId() {
        return taskId;
    }
}
