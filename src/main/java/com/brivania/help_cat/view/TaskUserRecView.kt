/*
 * Delivers the task user record data, or an error message in its place.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.TaskUserRecData

interface TaskUserRecView : ContextHolder{
    fun showTaskUserRecord(dataHttp: TaskUserRecData)
    fun showTaskError(msg:String)
}
