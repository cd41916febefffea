/*
 * Declares one callback through which the implementer receives a RedEnvelopesResultMoneyBeen.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.RedEnvelopesResultMoneyBeen

interface RedEnvelopesResultView:ContextHolder {
    fun showRedEnvelopesResult(data: RedEnvelopesResultMoneyBeen)
}
