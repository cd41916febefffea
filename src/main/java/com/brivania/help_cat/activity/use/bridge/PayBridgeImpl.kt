/*
 * Bridges the page to the Alipay and WeChat payment SDKs through the PayCallback interface. Alipay
 * orders run on a new worker thread and report back through onPayResult. WeChat needs initWxApi to
 * build and register the shared api field before sendWxPay can reach it.
 */
package com.brivania.help_cat.activity.use.bridge

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.brivania.help_cat.model.json.pay_json.RechargeWxPrePayBeen
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class PayBridgeImpl(mContext: Activity) : PayCallback {
    private var mContext: Activity
    private var api: IWXAPI? = null
    override fun payByAlipay(orderInfo: String) {
        if (TextUtils.isEmpty(orderInfo)) {
            return
        }
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. As a result,
        // onPayResult is called on that worker thread, not on the caller's thread.
        val thread = Thread {
            val alipay = PayTask(getmContext())
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            onPayResult(result)
        }
        thread.start()
    }

    fun getmContext(): Activity {
        return mContext
    }

    fun setmContext(mContext: Activity) {
        this.mContext = mContext
    }

    override fun onPayResult(result: Map<String, String>) {
        super.onPayResult(result)
    }

    /**
     * 初始化微信支付
     */
    override fun initWxApi() {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun sendWxPay(data: RechargeWxPrePayBeen) {
        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.partnerId = data.partnerid
        req.prepayId = data.prepayid
        req.packageValue = data.mPackage
        req.nonceStr = data.noncestr
        req.timeStamp = data.timestamp
        req.sign = data.sign
        // If initWxApi was never called, api is still null and the request is dropped without any
        // error.
        if (api != null) {
            api!!.sendReq(req)
        }
    }

    init {
        this.mContext = mContext
    }
}
