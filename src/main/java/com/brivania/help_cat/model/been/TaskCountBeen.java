/*
 * Mutable row that holds a count string, an int task type and a selection flag, with no checks in
 * any accessor.
 */
package com.brivania.help_cat.model.been;

/**
 * 描述：各任务完成量-bean
 */
public class TaskCountBeen {
    /**
     * The count is text, so numeric use needs parsing.
     */
    private String taskCount;
    private int taskType;
    private boolean isChoice;

    public String getTaskCount() {
        return taskCount;
    }

    public int getTaskType() {
        return taskType;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
