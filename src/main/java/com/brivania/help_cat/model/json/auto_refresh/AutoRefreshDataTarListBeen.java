/*
 * Describes one refresh plan: id and name, start and end dates, repeat and limit settings, a
 * refresh count, the last refresh date and a status code. Dates are Long and status Integer, so
 * any of them may be null; repeat, limit and count are kept as strings.
 */
package com.brivania.help_cat.model.json.auto_refresh;

/**
 * status 0 stopped, -1 expired, anything else running. Dates are epoch milliseconds.
 */
public class AutoRefreshDataTarListBeen {

    private Integer id;
    private String name;
    private Long startDate;
    private Long endDate;
    /**
     * Repeat and limit settings are text, parsed by whoever reads them.
     */
    private String everyDayRepeat;
    private String timeLimit;
    /**
     * The count is held as text, unlike the Integer id and status.
     */
    private String refreshCount;
    private Long lastRefreshDate;
    /**
     * An unset status is null, which matches neither 0 nor -1; check for null before classifying
     * it.
     */
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(String refreshCount) {
        this.refreshCount = refreshCount;
    }

    public Long getLastRefreshDate() {
        return lastRefreshDate;
    }

    public void setLastRefreshDate(Long lastRefreshDate) {
        this.lastRefreshDate = lastRefreshDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
