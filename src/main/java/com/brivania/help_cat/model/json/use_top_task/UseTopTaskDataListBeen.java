/*
 * Mutable holder for one use of top placement: task number as text, start and end times, and a
 * status code.
 */
package com.brivania.help_cat.model.json.use_top_task;

/**
 * status 1 on show, 0 waiting to show, -1 ended.
 */
public class UseTopTaskDataListBeen {

    private String taskNum;
    /**
     * Both times are boxed Longs, so either may be null.
     */
    private Long startDate;
    private Long endDate;
    /**
     * Null when unset, which matches none of 1, 0 or -1.
     */
    private Integer status;

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
