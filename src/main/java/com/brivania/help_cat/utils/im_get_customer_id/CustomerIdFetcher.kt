/*
 * Requests the customer-service user ID for a role. The role goes into the request body, a GET
 * with a loading dialog calls /user/getCustomerId, and the parsed CustomerUserIdDataBeen is handed
 * to handleCustomerUserId.
 */
package com.brivania.help_cat.utils.im_get_customer_id

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.widget.StringDialogCallback

/**
 * 根据角色获取客服id的实现类
 */
open class CustomerIdFetcher(var mContext:Context):CustomerIdHandler{
    override fun requestCustomerId(role:Int) {
        val jsonData=RequestJsonBuilder.buildRoleJson(role)
        ApiClient.getInstance().getWithDialog(mContext,"/user/getCustomerId",jsonData,object :StringDialogCallback(mContext){
            // There is no callBackCode override here, so result codes are left to
            // StringDialogCallback's own handling.
            override fun callBackSuccessStr(data: String) {
                //客服信息的返回数据解析
                val customerUserIdDataBeen=JSON.parseObject(data, CustomerUserIdDataBeen::class.java)
                handleCustomerUserId(customerUserIdDataBeen)
            }
        })
    }
}
