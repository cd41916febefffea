/*
 * Loads one page of bill records for the attached view and hands back either the parsed page or a
 * failure flag. The request goes out as a GET carrying a JSON string, and the answer returns
 * through ApiCallback overrides.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.bill_recharge_record.BillListDataBeen
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.BillListView

/**
 * Bill records (/user/getBillList) of one balance: accountType "1" cash, "2" task balance,
 * "3" deposit, "" all; orderType narrows them to one kind of order ("" for every kind).
 */
class BillListPresenter : BasePresenter<BillListView>() {

    override fun onViewAttached() {}

    override fun onViewDetached() {}

    fun loadBillList(accountType: String, orderType: String, pageNum: Int, pageSize: Int) {
        // All four keys are always sent, with the page numbers turned to text; pageNum 2 and
        // pageSize 20 go out as "2" and "20".
        val json = JSONObject().fluentPut("accountType", accountType).fluentPut("orderType", orderType)
            .fluentPut("pageNum", pageNum.toString()).fluentPut("pageSize", pageSize.toString()).toJSONString()
        // If the view is already gone, a null context is passed on and every later view call is
        // skipped.
        ApiClient.getInstance().get(view?.context, "/user/getBillList", json, object : ApiCallback(view?.context) {
            override fun callBackSuccessStr(data: String?) {
                // The data string is parsed whole into the page holder before being shown.
                view?.showBillList(JSON.parseObject(data, BillListDataBeen::class.java))
            }

            override fun callBackCode(code: Int, message: String?) {
                super.callBackCode(code, message)
                // super runs first so the shared handling still applies; any code but 1, for
                // example 0 or -1, tells the view the load failed.
                if (code != 1) view?.showResult(false)
            }
        })
    }
}
