/*
 * Delivers a JobBrandResult on success, while any other outcome reaches the implementer only as
 * text.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.JobBrandResult

interface JobBrandResultView : ContextHolder {
    fun showJobBrandResult(jobBrandResult: JobBrandResult)

    //数据加载失败 or 无数据
    fun showToastView(msg:String)
}
