/*
 * Sends a new job posting to the server and hands the parsed reply back to the attached view.
 * publishJob copies its eight arguments into a map under fixed keys, serialises the map with
 * org.json and posts it to the publish endpoint. The reply comes back through callBackBodyStr,
 * which parses the whole body as a BaseModel and passes it to releaseJobResult.
 */
package com.brivania.help_cat.presenter.fragment_public_task

import android.util.Log
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.BaseModel
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import job.PublishJobView
import org.json.JSONObject

class PublishJobPresenter:BasePresenter<PublishJobView>(){
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
    fun publishJob(title:String?, content:String, settlement:String, unit:String,    price:String, workDay:String, workHour:String, address:String){
        // Stops before building anything when no view or no context is attached, because both the
        // post call and the callback constructor take the view's context.
        mView?:return
        mView.context?:return
        val map=HashMap<String,String?>()
        map.put("title",title)
        map.put("content",content)
        map.put("settlement",settlement)
        map.put("unit",unit)
        map.put("price",price)
        map.put("workDay",workDay)
        map.put("workHour",workHour)
        map.put("address",address)
        val data=JSONObject(map).toString()
        ApiClient.getInstance().post(mView.context,"/task/pubJob",data,object :ApiCallback(mView.context){

            override fun callBackSuccessStr(data: String) {

            }

            // The view gets the full body parsed as a BaseModel, not just a data field. super runs
            // first so the base class still does its own handling of the body.
            override fun callBackBodyStr(bodyStr: String) {
                super.callBackBodyStr(bodyStr)
                Log.i("jc", "releaseJob  callBackBodyStr data:${bodyStr}")
                val baseModel=JSON.parseObject(bodyStr, BaseModel::class.java)
                mView.releaseJobResult(baseModel)
            }

        })



    }
}
