/*
 * Fetches one page of credit rating detail records from "/userCredit/userCreditDetail" and hands
 * the parsed result to the attached RatingRecordDetailView. A request is sent only while a view
 * with a non-null context is attached. The callback checks the view again because the view may
 * detach before the response arrives.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.credit_rating_record_detail.RatingRecordDetailBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.RatingRecordDetailView

class CreditDetailPresenter : BasePresenter<RatingRecordDetailView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * 加载信用等级详情列表
     */
    fun loadCreditDetail(mContext: Context, pageSize: Int, pageNum: Int) {

        // Returns before building any request when no view is attached or the view's context is
        // null.
        val attachedView = view ?: return
        if (attachedView.getContext() == null) return
        val jsonArgs = RequestJsonBuilder.buildPageSizeJson(pageSize, pageNum)
        ApiClient.getInstance().get(mContext, "/userCredit/userCreditDetail", jsonArgs,
                object : ApiCallback(mContext) {

                    override fun callBackSuccessStr(response: String?) {
                        // fastjson parses the whole response string into RatingRecordDetailBeen,
                        // and that object goes straight to the view.
                        val ratingRecordDetailBeen = JSON.parseObject(response, RatingRecordDetailBeen::class.java)
                        view?.showRatingRecordDetail(ratingRecordDetailBeen)
                    }

                    override fun callBackCode(code: Int, msg: String?) {
                        // Code 1 counts as success here; any other code shows the server message,
                        // and a null message becomes an empty string.
                        if (code != 1) {
                            view?.showError(msg ?: "")
                        }
                    }

                })
    }
}
