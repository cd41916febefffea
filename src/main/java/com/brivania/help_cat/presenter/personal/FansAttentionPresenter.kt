/*
 * Loads a user's fans or followed list for a FansAttentionView and sends follow or unfollow
 * requests. loadFansAttention sends type, size and number as the paging body and passes the parsed
 * FansAttentionDataBeen to the view; on code 0 it shows a toast and an empty layout instead.
 * followFans posts a type and friend id through a request that shows a dialog, and it reads the
 * whole response body to get the code and message.
 */
package com.brivania.help_cat.presenter.personal

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.been.TaskDetailFansCountBeen
import com.brivania.help_cat.model.http.EvaluateListHttpBeen
import com.brivania.help_cat.model.json.fans_attention.FansAttentionDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.widget.StringDialogCallback
import app.evaluate.FansAttentionView

class FansAttentionPresenter : BasePresenter<FansAttentionView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    fun loadFansAttention(type: String, size: Int, num: Int) {
        // The evaluation paging bean is reused as the request body here, with only type, pageSize
        // and pageNum set.
        val httpBeen = EvaluateListHttpBeen().also {
            it.type = type
            it.pageSize = size
            it.pageNum = num
        }
        ApiClient.getInstance().get(view.context,"/user/getMyFansFollow",JSON.toJSONString(httpBeen),object : ApiCallback(view.context){

            override fun callBackCode(code: Int, message: String?) {
                if (code == 0 && view != null) {
                    view!!.showFansAttentionToast(message ?: "")
                    view!!.showEmptyLayout()
                }
            }

            override fun callBackSuccessStr(data: String?) {
                val jsonModel = JSON.parseObject(data,
                    FansAttentionDataBeen::class.java)
                if (view != null) view!!.getFansAttentionData(jsonModel)
            }

        })
    }

    fun followFans(context: Context, type: String, friend_id: String){
        val requestJson = RequestJsonBuilder.buildFriendTypeJson(type,friend_id)
        ApiClient.getInstance().postWithDialog(view.context,"/user/fansFollow",requestJson,object : StringDialogCallback(context){
            // Nothing is done here because the result is read in callBackBodyStr, where the code
            // and msg fields are available.
            override fun callBackSuccessStr(data: String) {

            }

            override fun callBackBodyStr(bodyStr: String) {
                val jsonModel = JSON.parseObject(bodyStr, TaskDetailFansCountBeen::class.java)
                // A code of 1 reports the new state: type "2" gives fansFollowResult(false) and
                // any other type gives true. Any other code shows msg as a toast.
                if (jsonModel.code==1){
                    if (view != null) {
                        if (type == "2") {
                            view!!.fansFollowResult(false)
                        } else {
                            view!!.fansFollowResult(true)
                        }
                    }
                }else {
                    view.showFansAttentionToast(jsonModel.msg)
                }

            }

        })
    }

}
