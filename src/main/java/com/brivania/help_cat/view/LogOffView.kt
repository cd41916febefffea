/*
 * Callbacks for account closing: the closing page data, an error text, and whether closing
 * succeeded.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.LogOffIndexBeen

interface LogOffView : ContextHolder {
    fun showLogOffIndex(been: LogOffIndexBeen)

    fun showLogOffError(msg: String)

    fun showLogOffResult(success: Boolean)
}
