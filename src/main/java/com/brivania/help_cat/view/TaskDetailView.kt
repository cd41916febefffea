/*
 * Covers a task's detail data, the result of applying to it, JobDetailRecommend data for the
 * recommendation list, and failure text, each through its own callback.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.JobDetailRecommend
import com.brivania.help_cat.model.TaskDetailBeen
import com.brivania.help_cat.model.bus.ApplyJobResultEvent

interface TaskDetailView : ContextHolder{

    //任务详情数据返回
    fun showTaskDetail(taskDetailBeen: TaskDetailBeen)

    //加载数据失败
    fun showToastView(msg:String)

    // 已经应聘
    fun applyResult(applyResult: ApplyJobResultEvent)

    //展示详情推荐列表数据
    fun showJobDetailRecommend(taskDetailBeen:JobDetailRecommend)
}
