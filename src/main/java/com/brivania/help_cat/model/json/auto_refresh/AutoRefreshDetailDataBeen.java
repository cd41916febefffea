/*
 * Carries one refresh plan as private fields, each with a plain getter and setter, so a JSON
 * mapper or a form can fill it and read it back. No method validates, converts or defaults a
 * value, so any check on the plan is the caller's job.
 */
package com.brivania.help_cat.model.json.auto_refresh;

/** One refresh plan to edit (/taskAutoRefresh/autoRefreshDetail); dates are epoch milliseconds. */
public class AutoRefreshDetailDataBeen {
    private String id;
    private String taskId;
    private String name;
    /**
     * Boxed Long, so a missing start or end date stays null rather than becoming 0, and unboxing
     * it without a check throws.
     */
    private Long startDate;
    private Long endDate;
    /**
     * Both repeat and limit settings are kept as the text received; nothing here parses them.
     */
    private String everyDayRepeat;
    private String timeLimit;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getEveryDayRepeat() {
        return everyDayRepeat;
    }

    public void setEveryDayRepeat(String everyDayRepeat) {
        this.everyDayRepeat = everyDayRepeat;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }
}
