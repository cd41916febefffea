/*
 * Delivers the full examine record data on success, and a plain message string on failure.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.examine.record_all.ExamineRecordData

interface ExamineRecordView : ContextHolder{
    fun showExamineRecord(data: ExamineRecordData)

    //数据加载失败
    fun showExamineError(msg:String)
}
