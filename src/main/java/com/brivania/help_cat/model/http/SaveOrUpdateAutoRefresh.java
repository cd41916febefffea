/*
 * Describes one auto-refresh plan for a task: an id, the taskId, a name, a start and end date, a
 * repeat flag and a time limit, all strings.
 */
package com.brivania.help_cat.model.http;

/**
 * everyDayRepeat "0" runs once between startDate and endDate, "1" repeats daily.
 */
public class SaveOrUpdateAutoRefresh {

    private String id;
    private String taskId;
    private String name;
    /**
     * Dates are strings, so neither their format nor whether start comes before end is checked
     * here.
     */
    private String startDate;
    private String endDate;
    /**
     * No meaning is given here for values other than "0" and "1", and the class does not reject
     * them.
     */
    private String everyDayRepeat;
    /**
     * timeLimit is text as well, so any number in it has to be parsed by whoever reads it.
     */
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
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
