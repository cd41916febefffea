/*
 * Implementers request group message info and report through handleGroupInfo or onRequestFailed,
 * both no-ops by default; isNewApi defaults true.
 */
package com.brivania.help_cat.utils.im_get_customer_id

import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen

/**
 * 获取群聊消息信息
 */
interface GroupInfoHandler {

    fun requestImMsgInfo(id: String, imGroupId: String)

    fun handleGroupInfo(data: IMMsgTaskGroupInfoDataJsonBeen) {}

    fun onRequestFailed() {}

    fun isNewApi(): Boolean = true
}
