/*
 * Delivers the credit index data, with a separate text-only callback for the failure path.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.CreditIndexBeen

interface CreditIndexView : ContextHolder{
    fun showCreditIndex(been: CreditIndexBeen)

    //数据获取失败后的提示文字
    fun showCreditError(msg:String)
}
