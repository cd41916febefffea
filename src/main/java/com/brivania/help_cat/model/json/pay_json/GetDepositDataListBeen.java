/*
 * Mutable holder for one bill row of the deposit list: order name and type, amount, direction,
 * status, reason text and creation time. The numeric codes are boxed, so an unset one is null and
 * matches no listed value.
 */
package com.brivania.help_cat.model.json.pay_json;

/**
 * addOrSub -1 is a debit. status 1 paid, 0 applied, -1 failed.
 */
public class GetDepositDataListBeen {

    private String orderName;
    /**
     * Boxed Integer, null when unset.
     */
    private Integer orderType;
    /**
     * The amount is text, so it must be parsed before any arithmetic.
     */
    private String account;
    /**
     * Its sign lives here, not in account; null means neither case.
     */
    private Integer addOrSub;
    private Integer status;
    private String reason;
    /**
     * Boxed Long, null when unset, so guard it before formatting.
     */
    private Long createDate;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getAddOrSub() {
        return addOrSub;
    }

    public void setAddOrSub(Integer addOrSub) {
        this.addOrSub = addOrSub;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
