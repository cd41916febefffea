/*
 * Callbacks for the purchase screen: the package options to list, whether a purchase went through,
 * and an error text to show.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.refresh_package.BuyRefreshPackageBeen

/** Buying refresh packages (BuyRefreshPackageActivity). */
interface BuyRefreshView : ContextHolder {
    fun showRefreshConfig(data: BuyRefreshPackageBeen)
    fun onBuyFinished(success: Boolean)
    fun showError(msg: String)
}
