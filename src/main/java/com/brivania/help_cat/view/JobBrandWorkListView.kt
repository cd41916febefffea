/*
 * Receives a work list, a job application result as an ApplyJobResultEvent, and failure text;
 * getJobBrandWorkList takes data and returns nothing.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.JobBrandWorkListResult
import com.brivania.help_cat.model.bus.ApplyJobResultEvent

interface JobBrandWorkListView : ContextHolder{
    // 显示任务列表
    fun getJobBrandWorkList(jobBrandWorkListResult: JobBrandWorkListResult)
    // 已经应聘
    fun applyResult(applyResult: ApplyJobResultEvent)
    // 显示数据获取失败后的提示文字
    fun showToastView(msg:String)
}
