package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import task.EmployUserItem

/** The users waiting on one of my tasks (PendingReleaseTaskActivity), a page at a time. */
interface EmployUserView : ContextHolder {
    fun showEmployUsers(list: MutableList<EmployUserItem>)
    fun showEmployUserTotal(total: Int)
    fun showError(msg: String)
}
