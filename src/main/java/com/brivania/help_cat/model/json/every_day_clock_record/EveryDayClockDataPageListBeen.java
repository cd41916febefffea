/*
 * Holds one daily clock-in record as private fields with plain accessors and no logic.
 */
package com.brivania.help_cat.model.json.every_day_clock_record;

public class EveryDayClockDataPageListBeen {

    /**
     * createDate and status are primitives, so a missing key gives 0 rather than null, which looks
     * the same as a real zero.
     */
    private long createDate;
    private int status;
    private String statusMsg;
    private String msg;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
