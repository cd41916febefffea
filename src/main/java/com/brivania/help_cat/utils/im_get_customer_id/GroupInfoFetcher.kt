/*
 * Fetches group-chat message info for an ID and an IM group ID, and passes the parsed result to
 * handleGroupInfo. isNewApi chooses the transport: a GET with StringDialogCallback or a POST with
 * ApiCallback. Both send the same body to /im/getIMMsgInfo. The two callbacks apply identical
 * rules, so a change to one branch needs the same change in the other.
 */
package com.brivania.help_cat.utils.im_get_customer_id

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.widget.StringDialogCallback

/**
 * 获取群聊消息信息
 */
open class GroupInfoFetcher(var mContext: Context):GroupInfoHandler{
    override fun requestImMsgInfo(id: String, imGroupId: String) {
        val jsonData=RequestJsonBuilder.buildIdValueJson(id,imGroupId)
        //选择使用合适的请求方式
        if (isNewApi()){
            //新接口响应的网络请求方式
            ApiClient.getInstance().getWithDialog(mContext,"/im/getIMMsgInfo",jsonData,
                object :StringDialogCallback(mContext){
                    // Only code 0 reports failure. Other codes return without calling
                    // onRequestFailed.
                    override fun callBackCode(code:Int,msg:String?) {
                        if (code==0){
                            //请求过程中发生了一些异常
                            onRequestFailed()
                        }
                    }

                    override fun callBackSuccessStr(data:String?) {
                        // Null or empty data calls onRequestFailed and returns before parsing, so
                        // handleGroupInfo only receives a parse of non-empty text.
                        if (TextUtils.isEmpty(data)){
                            //服务器没有返回正确的组群消息结果
                            onRequestFailed()
                            return
                        }
                        //组群信息的解析
                        val imMsgInfoDataJsonBeen=JSON.parseObject(data,IMMsgTaskGroupInfoDataJsonBeen::class.java)
                        handleGroupInfo(imMsgInfoDataJsonBeen)
                    }
                })

        }else{
            //旧接口相应方式
            ApiClient.getInstance().post(mContext, "/im/getIMMsgInfo",jsonData,object :ApiCallback(mContext){
                // Same rule as the new-API branch: code 0 alone triggers onRequestFailed.
                override fun callBackCode(code:Int,msg:String?) {
                    if (code==0){
                        //请求过程中发生了一些异常
                        onRequestFailed()
                    }
                }

                override fun callBackSuccessStr(data:String?) {
                    // As in the GET branch, empty data stops here so that it never reaches the
                    // parser.
                    if (TextUtils.isEmpty(data)){
                        //服务器没有返回正确的组群消息结果
                        onRequestFailed()
                        return
                    }
                    //组群信息的解析
                    val imMsgInfoDataJsonBeen=JSON.parseObject(data,IMMsgTaskGroupInfoDataJsonBeen::class.java)
                    handleGroupInfo(imMsgInfoDataJsonBeen)
                }
            })
        }
    }
}
