/*
 * Gathers the daily clock-in page state: four primitive flags about today and tomorrow, money
 * amounts kept as strings, wrapper-typed counts, and yesterday's records as a list of
 * EveryDayClockRecordBeen. Flags default to false and the counts to null when unset, so a caller
 * can tell a missing count from zero but cannot tell a missing flag from false.
 */
package com.brivania.help_cat.model.json;

import java.util.List;

public class EveryDayClockHomeBeen {
    private boolean joinedToday;
    private boolean clockedToday;
    private boolean joinedTomorrow;
    /**
     * Its getter is isCanClock, so the bean property name stays canClock.
     */
    private boolean canClock;
    /**
     * Money values are strings, so any arithmetic needs an explicit parse first.
     */
    private String money;
    private Integer totalCount;
    private String todayMoney;
    private Integer todayCount;
    /**
     * Null until set; each element is one EveryDayClockRecordBeen.
     */
    private List<EveryDayClockRecordBeen> yesterday;

    public boolean isJoinedToday() {
        return joinedToday;
    }

    public void setJoinedToday(boolean joinedToday) {
        this.joinedToday = joinedToday;
    }

    public boolean isClockedToday() {
        return clockedToday;
    }

    public void setClockedToday(boolean clockedToday) {
        this.clockedToday = clockedToday;
    }

    public boolean isJoinedTomorrow() {
        return joinedTomorrow;
    }

    public void setJoinedTomorrow(boolean joinedTomorrow) {
        this.joinedTomorrow = joinedTomorrow;
    }

    public boolean isCanClock() {
        return canClock;
    }

    public void setCanClock(boolean canClock) {
        this.canClock = canClock;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public Integer getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(Integer todayCount) {
        this.todayCount = todayCount;
    }

    public List<EveryDayClockRecordBeen> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<EveryDayClockRecordBeen> yesterday) {
        this.yesterday = yesterday;
    }
}
