/*
 * Callbacks for the plan list: the loaded plans or a load failure, the refreshes left, the results
 * of deleting a plan or switching its status, and an error text.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshBeenDataBeen

/** The refresh plans of a task (AutoRefreshActivity). */
interface AutoRefreshView2 : ContextHolder {
    fun showAutoRefreshes(data: AutoRefreshBeenDataBeen)
    fun onLoadAutoRefreshesFailed()
    fun showRemainRefreshCount(count: Int)
    fun onDeleteAutoRefresh(success: Boolean)
    fun onUpdateAutoRefreshStatus(success: Boolean)
    fun showErrorMsg(msg: String)
}
