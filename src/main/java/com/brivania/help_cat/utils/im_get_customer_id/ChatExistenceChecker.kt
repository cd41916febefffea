/*
 * Asks the server whether a chat already exists for a task or a receiver, and reports the result
 * through the ChatCheckHandler hooks. checkChatExists builds the request body and posts it to
 * /im/isExistChat. The response then yields a group ID and a customer-service ID, or it signals
 * that there is no chat.
 */
package com.brivania.help_cat.utils.im_get_customer_id

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.model.json.HaveTaskChatBeen
import com.brivania.help_cat.utils.DialogUtils2
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.widget.StringDialogCallback
import com.brivania.help_cat.widget.pop.TipOneButDialog

/**
 * 检查是否存在聊天，获取群聊ID和客服ID
 */
open class ChatExistenceChecker:ChatCheckHandler{
    override  fun checkChatExists(mContext: Context, recId: String,type: String, taskId: String) {
        // An empty or null taskId falls back to the recId-based body. A non-empty taskId takes
        // priority, and recId is then not passed to the builder.
        val jsonData=if (TextUtils.isEmpty(taskId)){
            RequestJsonBuilder.buildRecTypeJson(recId,type)
        }else{
            RequestJsonBuilder.buildTaskTypeJson(taskId,type)
        }
        ApiClient.getInstance().post(mContext, "/im/isExistChat",jsonData,object :StringDialogCallback(mContext){
            override fun callBackCode(code: Int, msg: String?) {
                // Code 1 means the chat exists. Any other code shows a one-button tip whose
                // confirm does nothing.
                if (code==1){
                    //存在聊天不用处理
                }else{
                    DialogUtils2.showTipDialogWithConfirm(mContext,"咨询异常，请点击登录页的联系客服处理，由此带来的不便敬请谅解",object :TipOneButDialog.OnButSureOnClick{
                        override fun onItemSureOnClick() {
                        }
                    })
                }
            }

            override fun callBackSuccessStr(data: String?) {
                val haveTaskChatBeen= JSON.parseObject(data,  HaveTaskChatBeen::class.java)
                val immsg=haveTaskChatBeen?.immsg
                // A missing immsg, or a null parse result, leads to onNoChat. Otherwise the group
                // ID is reported first, defaulting to "0", and then the customer ID, defaulting to
                // "".
                if (immsg!=null){
                    val imGroupId=immsg.id?:"0"
                    onGroupIdFound(imGroupId)
                    val cusUserId=immsg.cusUserId?:""
                    onCustomerIdFound(cusUserId)
                }else{
                    onNoChat()
                }
            }
        })
    }
}
