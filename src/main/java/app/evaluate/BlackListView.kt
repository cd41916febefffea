/*
 * Callbacks for the banned-users screen: the loaded data, a message to toast, or the empty layout.
 */
package app.evaluate

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.black_list.BlackListDataBeen

/**
 * The list of banned users (/user/blackUsers).
 */
interface BlackListView : ContextHolder {
    fun showBlackList(data: BlackListDataBeen)

    fun showErrorToast(msg: String)

    fun showEmptyLayout()
}
