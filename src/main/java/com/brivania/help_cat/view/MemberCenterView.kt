/*
 * Shows member center data and handles recharge: submitting an amount yields a prepay payload in
 * either the Alipay form or the WeChat form, each through its own callback, while recharge
 * failures come back as text.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.member_center.MemberCenterDataBeen
import com.brivania.help_cat.model.json.pay_json.RechargePrePayBeen
import com.brivania.help_cat.model.json.pay_json.RechargeWxPrePayBeen

interface MemberCenterView : ContextHolder {
    fun showMemberCenter(data: MemberCenterDataBeen)

    //会员充值错误
    fun showRechargeError(msg: String)

    //输入金额充值提交返回（支付宝）
    fun showPrePay(data: RechargePrePayBeen)

    //输入金额充值提交返回（微信）
    fun showWxPrePay(data: RechargeWxPrePayBeen)
}
