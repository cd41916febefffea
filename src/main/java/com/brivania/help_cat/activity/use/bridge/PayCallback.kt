package com.brivania.help_cat.activity.use.bridge

import com.brivania.help_cat.model.json.pay_json.RechargeWxPrePayBeen

/**
 * Paying an order through Alipay (its order string) or WeChat (its prepay parameters).
 * onPayResult gets Alipay's result map; by default nothing is done with it.
 */
interface PayCallback {
    fun payByAlipay(orderInfo: String)

    fun onPayResult(result: Map<String, String>) {
    }

    fun initWxApi()

    fun sendWxPay(data: RechargeWxPrePayBeen)
}
