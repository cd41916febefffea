/*
 * Loads member-center data and runs a two-step purchase: createMemberOrder posts an order, and a
 * non-empty orderId in its reply chains into prePay. prePay parses the pay parameters for the view
 * by payment channel. Every call reads mView?.context, so with no view attached a null context is
 * passed to ApiClient and the callbacks. View calls use ?. and are skipped when no view is
 * attached.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.member_center.MemberCenterDataBeen
import com.brivania.help_cat.model.json.pay_json.RechargePrePayBeen
import com.brivania.help_cat.model.json.pay_json.RechargeVestOrderBeen
import com.brivania.help_cat.model.json.pay_json.RechargeWxPrePayBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.MemberCenterView
import com.brivania.help_cat.widget.StringDialogCallback
import org.json.JSONObject

class MemberCenterPresenter : BasePresenter<MemberCenterView>() {
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * Shows a dialog while loading; reloadMemberCenter fetches the same endpoint without one.
     */
    fun loadMemberCenter() {
        val json = ""
        ApiClient.getInstance().getWithDialog(mView?.context, "/user/memberCenter", json, object : StringDialogCallback(mView?.context) {
            override fun callBackSuccessStr(resultData: String?) {
                val centerDataBeen = JSON.parseObject(resultData, MemberCenterDataBeen::class.java)
                mView?.showMemberCenter(centerDataBeen)
            }
        })
    }

    //只刷新
    fun reloadMemberCenter() {
        val json = ""
        ApiClient.getInstance().get(mView?.context, "/user/memberCenter", json, object : ApiCallback(mView?.context) {
            override fun callBackSuccessStr(str: String?) {
                val centerDataBeen = JSON.parseObject(str, MemberCenterDataBeen::class.java)
                mView?.showMemberCenter(centerDataBeen)
            }
        })
    }

    //创建会员订单
    fun createMemberOrder(payType: Int, memberType: String) {
        // payType is sent as a string, for example 2 becomes "2".
        val json = RequestJsonBuilder.buildMemberOrderJson(memberType, payType.toString())
        ApiClient.getInstance().postWithDialog(mView?.context, "/order/memberOrder", json, object : StringDialogCallback(mView?.context) {
            override fun callBackSuccessStr(resultData: String?) {
                val rechargeOrderBeen = JSON.parseObject(resultData, RechargeVestOrderBeen::class.java)
                // An empty or missing orderId stops the flow silently, with no error shown.
                if (!TextUtils.isEmpty(rechargeOrderBeen.orderId)) {
                    //创建前置订单
                    prePay(rechargeOrderBeen.orderId!!, payType)
                }
            }
        })
    }

    /**
     * 创建前置订单
     *
     * @param orderId 订单编号
     * @param payType 支付渠道
     */
    fun prePay(orderId: String, payType: Int) {
        val json = RequestJsonBuilder.buildOrderIdJson(orderId)
        ApiClient.getInstance().postWithDialog(mView?.context, "/pay/prePay", json, object : StringDialogCallback(mView?.context) {
            override fun callBackCode(code: Int, str: String?) {
                // Only code 0 shows an error; any other code falls through with no view call here.
                if (code == 0) {
                    mView?.showRechargeError(str ?: "")
                }
            }

            override fun callBackSuccessStr(resultData: String?) {
                // Only payType 2 takes this branch; every other value, for example 1, is parsed as
                // WeChat pay data.
                if (payType == 2) {
                    val rechargePrePayBeen = JSON.parseObject(resultData, RechargePrePayBeen::class.java)
                    mView?.showPrePay(rechargePrePayBeen)
                } else {// 微信支付
                    val rechargePrePayBeen = JSON.parseObject(resultData, RechargeWxPrePayBeen::class.java)
                    // The bean's setter is setMPackage, so the "package" key is copied by hand
                    // from a second parse with org.json. If the key is absent, the bean keeps
                    // whatever fastjson set.
                    val jsonObject = JSONObject(resultData)
                    if (jsonObject.has("package")) {
                        rechargePrePayBeen.setMPackage(jsonObject.getString("package"))
                    }
                    mView?.showWxPrePay(rechargePrePayBeen)
                }
            }
        })
    }
}
