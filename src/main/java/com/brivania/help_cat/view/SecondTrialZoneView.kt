/*
 * Receives a text message or one SearchModel.DataBean item, rather than a whole search result.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.SearchModel

interface SecondTrialZoneView : ContextHolder {
    fun showSecondTrialZone(msg:String)
    fun setSecondTrialZoneBeen(been:SearchModel.DataBean)
}
