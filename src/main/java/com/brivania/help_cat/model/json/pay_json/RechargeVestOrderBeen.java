/*
 * Holds a single order id string for a recharge order, null until set.
 */
package com.brivania.help_cat.model.json.pay_json;

public class RechargeVestOrderBeen {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
