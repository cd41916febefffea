package com.brivania.help_cat.model.json.pay_json;

/**
 * /pay/prePay for Alipay: the signed order string handed to the Alipay SDK.
 */
public class RechargePrePayBeen {
    private String orderInfo;
    private String orderId;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
