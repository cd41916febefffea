/*
 * Implementers look up a chat and report a group id, a customer id or none through optional no-op
 * callbacks.
 */
package com.brivania.help_cat.utils.im_get_customer_id

import android.content.Context

/**
 * 检查是否存在聊天：结果回调由调用方按需覆盖
 */
interface ChatCheckHandler {

    fun checkChatExists(mContext: Context, recId: String, type: String, taskId: String)

    fun onGroupIdFound(imGroupId: String) {}

    fun onCustomerIdFound(cusUserId: String) {}

    fun onNoChat() {}
}
