/*
 * Declares one callback through which the implementer receives a FindMenusDataBeen.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.FindMenusDataBeen

interface FindMenusView:ContextHolder {
    fun getFindMenusData( data: FindMenusDataBeen)
}
