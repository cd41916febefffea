/*
 * Callbacks for the plan editor: the stored plan that fills the form, whether saving worked, and a
 * message text to show.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshDetailDataBeen

/** Adding or editing one refresh plan (AutoRefreshEditActivity). */
interface AutoRefreshView : ContextHolder {
    fun showAutoRefreshDetail(data: AutoRefreshDetailDataBeen)
    fun showSaveResult(success: Boolean)
    fun showToastMsg(msg: String)
}
