/*
 * Holds one step of the daily task, the element type of EveryDayTaskDataBeen's steps, as private
 * fields with plain accessors and no logic.
 */
package com.brivania.help_cat.model.json.every_day_task;

public class EveryDayTaskDataStepBeen {

    private String award;
    /**
     * Both counts are boxed and may be null. A progress figure built from them, such as
     * finishCount 3 over needFinishTaskCount 5 giving 3/5, must check for null and for a needed
     * count of 0 before dividing.
     */
    private Integer finishCount;
    private Integer needFinishTaskCount;
    /**
     * Both amounts are text, kept as received, and sit beside the counts above.
     */
    private String finishAccount;
    private String needFinishTaskAccount;
    private Integer status;

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public Integer getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(Integer finishCount) {
        this.finishCount = finishCount;
    }

    public Integer getNeedFinishTaskCount() {
        return needFinishTaskCount;
    }

    public void setNeedFinishTaskCount(Integer needFinishTaskCount) {
        this.needFinishTaskCount = needFinishTaskCount;
    }

    public String getFinishAccount() {
        return finishAccount;
    }

    public void setFinishAccount(String finishAccount) {
        this.finishAccount = finishAccount;
    }

    public String getNeedFinishTaskAccount() {
        return needFinishTaskAccount;
    }

    public void setNeedFinishTaskAccount(String needFinishTaskAccount) {
        this.needFinishTaskAccount = needFinishTaskAccount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
