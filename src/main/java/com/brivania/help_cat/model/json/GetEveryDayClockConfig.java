/*
 * Holds the daily clock-in settings as four strings: stake, start time, end time and rule text.
 * Since even the stake and the times are strings, any comparison or sum needs parsing first.
 */
package com.brivania.help_cat.model.json;

public class GetEveryDayClockConfig {
    private String stake;
    private String startTime;
    private String endTime;
    private String rule;

    public String getStake() {
        return stake;
    }

    public void setStake(String stake) {
        this.stake = stake;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
