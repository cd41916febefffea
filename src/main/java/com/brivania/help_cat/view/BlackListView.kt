package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.shield_list.ShieldDataBeen

/**
 * The users the current user has blocked, and the result of unblocking one.
 */
interface BlackListView : ContextHolder {
    fun showBlackList(data: ShieldDataBeen)

    fun showLoadFailed()

    fun showErrorMsg(msg: String)

    fun onRemoveResult(result: Boolean)
}
