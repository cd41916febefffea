package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.SearchRealModel
import com.brivania.help_cat.model.bus.ApplyJobResultEvent

/**
 * The search screen: one page of results, a sign-up result or a failure text.
 */
interface SearchResultView : ContextHolder {
    fun showSearchResult(dataBean: SearchRealModel.DataBean)

    fun applyResult(applyResult: ApplyJobResultEvent)

    fun showToastView(msg: String)
}
