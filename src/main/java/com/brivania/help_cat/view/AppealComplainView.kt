package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.appeal_complain.AppealComplainPageListBeen

/** The appeals or complaints about one of my tasks (AppealComplainActivity), a page at a time. */
interface AppealComplainView : ContextHolder {
    fun showAppealComplainList(list: MutableList<AppealComplainPageListBeen>)
    fun showAppealComplainTotal(total: Int)
    fun showLoadError(msg: String)
}
