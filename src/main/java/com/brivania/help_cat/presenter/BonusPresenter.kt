/*
 * Drives the integral bonus screen. Each method sends one request through the ApiClient singleton,
 * using the attached IntegralBonusView's context. It parses a successful payload with fastjson and
 * hands the needed value to the view. Where it overrides callBackCode, any code other than 1 is
 * shown as a toast. Every view call uses mView?, so once the view is gone those calls are skipped.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.integral_bonus.BonusAccountResultBeen
import com.brivania.help_cat.model.json.integral_bonus.IntegralBonusBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.IntegralBonusView
import com.brivania.help_cat.widget.StringDialogCallback

class BonusPresenter : BasePresenter<IntegralBonusView>() {
    /**
     * 可领取分红、总领取分红
     */
    fun loadBonusAll() {
        // No query parameters are sent. On success only totalAccount reaches the view, replaced by
        // an empty string when null.
        ApiClient.getInstance().get(mView?.context, "/bonus/bonusAll", "", object :
                ApiCallback(mView?.context) {
            override fun callBackCode(code: Int, msg: String?) {
                // Code 1 counts as success. Any other code shows the server message, or an empty
                // toast when msg is null.
                if (code != 1) {
                    mView?.showBonusToas(msg ?: "")
                }
            }

            override fun callBackSuccessStr(data: String?) {
                // withdrawBonus parses the same BonusAccountResultBeen, but this method reads
                // totalAccount while withdrawBonus reads bonusAccount.
                var both = JSON.parseObject(data, BonusAccountResultBeen::class.java)
                mView?.getBonusAllMoney(both.totalAccount ?: "")
            }

        })
    }

    /**
     *  积分分红主页面
     */
    fun loadBonusIndex() {
        ApiClient.getInstance().get(mView?.context, "/bonus/index", "", object :
                ApiCallback(mView?.context) {
            override fun callBackSuccessStr(data: String?) {
                // The whole parsed bean goes to the view. No callBackCode override exists here, so
                // non-1 codes get no toast from this presenter.
                val integralBonusBeen = JSON.parseObject(data!!, IntegralBonusBeen::class.java)
                mView?.getIntegralBonusBeen(integralBonusBeen)
            }
        })
    }

    /**
     * 领取分红
     */
    fun withdrawBonus(type: Int, money: Double) {
        // Amounts below 0.01 (for example 0.005 or any negative value) show a toast and send
        // nothing, while exactly 0.01 passes. Money is only checked here and is not put into the
        // request.
        if (money < 0.01) {
            mView?.showBonusToas("可领取分红不得小于0.01元")
            return
        }
        // Only type is sent, packed by buildGetTypeJson. The StringDialogCallback variant is used
        // for this POST.
        ApiClient.getInstance().postWithDialog(mView?.context, "/bonus/getBonus",
                RequestJsonBuilder.buildGetTypeJson(type), object : StringDialogCallback(mView?.context) {
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    mView?.showBonusToas(msg ?: "")
                }
            }

            override fun callBackSuccessStr(data: String?) {
                val bouns = JSON.parseObject(data, BonusAccountResultBeen::class.java)
                // The true flag is passed with bonusAccount, or with an empty string when that
                // field is null.
                mView?.getBonusRewardResult(true, bouns.bonusAccount ?: "")
            }
        })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
