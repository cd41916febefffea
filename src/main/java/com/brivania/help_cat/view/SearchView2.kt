/*
 * Declares one callback that receives SearchModel.DataBean, a type nested in SearchModel.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.SearchModel

interface SearchView2 : ContextHolder {

    fun showSearchResult(dataBeen: SearchModel.DataBean)
}
