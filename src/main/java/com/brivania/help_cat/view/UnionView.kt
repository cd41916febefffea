package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.league_back_stage.UnionIndexBeen

/**
 * The union backstage: its figures, the result of setting the split percentage, or an error.
 */
interface UnionView : ContextHolder {
    fun showUnionIndex(data: UnionIndexBeen)

    fun showPercResult(result: Boolean)

    fun showErrorMsg(msg: String)
}
