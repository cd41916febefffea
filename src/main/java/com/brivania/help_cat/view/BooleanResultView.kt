/*
 * Reports a single yes/no outcome, or an error message in its place.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

interface BooleanResultView : ContextHolder{

    fun showBooleanResult(result:Boolean)

    //数据加载失败
    fun showErrorMsg(msg:String)
}
