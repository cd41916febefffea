/*
 * Holds one points bonus record: a boxed count, the order type name as text and a boxed creation
 * time, with plain accessors and no logic.
 */
package com.brivania.help_cat.model.json.integral_bonus;

public class IntegralBonusRecordPageListBeen {

    /**
     * Both boxed fields stay null when the JSON omits them.
     */
    private Integer count;
    private String orderTypeName;
    private Long createDate;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
