/*
 * Callbacks for the group chat screen: the group's task info, error texts, and the results of
 * ending the chat and of banning.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen

/**
 * 群聊：客服信息、结单、封号
 */
interface ImGroupView : ContextHolder {

    fun showGroupInfo(data: IMMsgTaskGroupInfoDataJsonBeen)

    fun showError(msg: String)

    fun showImEndResult(result: Boolean)

    fun showProhibitResult(result: Boolean)
}
