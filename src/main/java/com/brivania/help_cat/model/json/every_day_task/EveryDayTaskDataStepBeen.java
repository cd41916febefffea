package com.brivania.help_cat.model.json.every_day_task;

public class EveryDayTaskDataStepBeen {

    private String award;
    private Integer finishCount;
    private Integer needFinishTaskCount;
    private Integer finishAccount;
    private Integer needFinishTaskAccount;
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

    public Integer getFinishAccount() {
        return finishAccount;
    }

    public void setFinishAccount(Integer finishAccount) {
        this.finishAccount = finishAccount;
    }

    public Integer getNeedFinishTaskAccount() {
        return needFinishTaskAccount;
    }

    public void setNeedFinishTaskAccount(Integer needFinishTaskAccount) {
        this.needFinishTaskAccount = needFinishTaskAccount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
