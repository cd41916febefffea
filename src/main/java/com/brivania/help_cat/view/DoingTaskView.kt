package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.doing_task.DoingTaskUserBeen

/** The users doing one of my tasks (DoingTaskActivity), a page at a time. */
interface DoingTaskView : ContextHolder {
    fun showDoingTaskUsers(list: MutableList<DoingTaskUserBeen>)
    fun showDoingTaskUserTotal(total: Int)
    fun showError(msg: String)
}
