package com.brivania.help_cat.model.json;

/**
 * Money values are text; the share of each participant arrives under the key getMoney.
 */
public class EveryDayClockRecordBeen {

    private String totalCount;
    private String getMoney;
    private String putMoney;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getGetMoney() {
        return getMoney;
    }

    public void setGetMoney(String getMoney) {
        this.getMoney = getMoney;
    }

    public String getPutMoney() {
        return putMoney;
    }

    public void setPutMoney(String putMoney) {
        this.putMoney = putMoney;
    }
}
