/*
 * Has a single callback that hands over a complete SearchModel result.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.SearchModel

interface SearchView : ContextHolder{
    fun showSearchResult(been: SearchModel)
}
