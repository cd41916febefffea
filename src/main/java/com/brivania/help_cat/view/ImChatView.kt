/*
 * Callbacks for the group chat screen: a toast text, the group's task info, and the results of
 * ending the chat and recording a rule break.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen

/**
 * 群聊：结单、记录违规
 */
interface ImChatView : ContextHolder {

    fun showToast(msg: String)

    fun showGroupInfo(data: IMMsgTaskGroupInfoDataJsonBeen)

    fun onEndChatResult(result: Boolean)

    fun onBreakRuleResult(result: Boolean)
}
