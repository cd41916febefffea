/*
 * Callbacks for the usage agreement screen: its content, a new-user task message, and toggling the
 * empty state.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.UseProtocolBeen

interface UseProtocolView : ContextHolder {
    fun showUseProtocol(data: UseProtocolBeen)
    fun showNewUserTaskMessage(msg: String)
    fun showNoDataState(show: Boolean)
}
