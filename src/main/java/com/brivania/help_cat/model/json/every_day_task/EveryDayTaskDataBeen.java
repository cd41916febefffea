/*
 * Holds the daily task summary: a boxed finishCount, a text finishAccount and the list of
 * EveryDayTaskDataStepBeen steps, each with a plain getter and setter. Nothing here sums the steps
 * into the totals or checks them against each other.
 */
package com.brivania.help_cat.model.json.every_day_task;

import java.util.List;

public class EveryDayTaskDataBeen {
    private Integer finishCount;
    private String finishAccount;
    private List<EveryDayTaskDataStepBeen> steps;

    public Integer getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(Integer finishCount) {
        this.finishCount = finishCount;
    }

    public String getFinishAccount() {
        return finishAccount;
    }

    public void setFinishAccount(String finishAccount) {
        this.finishAccount = finishAccount;
    }

    public List<EveryDayTaskDataStepBeen> getSteps() {
        return steps;
    }

    public void setSteps(List<EveryDayTaskDataStepBeen> steps) {
        this.steps = steps;
    }
}
