/*
 * Declares the two outcomes of loading an apprentice order list: the weekly sorted data, or an
 * empty state.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortDataBeen

interface ApprenticeOrderView : ContextHolder{
    fun setListOfOrderData(data: ApprenticeWeekSortDataBeen)
    fun setListOfOrderEmpty()
}
