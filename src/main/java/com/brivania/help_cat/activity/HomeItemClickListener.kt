/*
 * Reads the tapped row from the HomeAdapter it was built with, not from the adapter the click
 * passes in, picks the screen from the row's item type and starts it from the provider's activity.
 */
package com.brivania.help_cat.activity

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivania.help_cat.activity.task.AC_JobDetail
import com.brivania.help_cat.activity.task.AC_JobDetailBrand
import com.brivania.help_cat.adpater.HomeAdapter
import com.brivania.help_cat.adpater.TYPE_HOME_JOB_BRAND
import com.brivania.help_cat.adpater.TYPE_HOME_JOB_NORMAL

/**
 * Opens a search result: jobs and brand jobs their job page ("id"), tasks the task detail ("TaskId").
 */
class HomeItemClickListener(
    private val homeAdapter: HomeAdapter,
    private val provider: HomeAdapterProvider
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // A position outside the adapter's data is ignored instead of throwing.
        val item = homeAdapter.data.getOrNull(position) ?: return
        val target = when (item.itemType) {
            TYPE_HOME_JOB_NORMAL -> AC_JobDetail::class.java
            TYPE_HOME_JOB_BRAND -> AC_JobDetailBrand::class.java
            else -> TaskDetailActivity::class.java
        }
        provider.activity.startActivity(Intent(provider.activity, target).apply {
            // Only the extra's key depends on the target: TaskDetailActivity reads "TaskId", the
            // job screens get "id"; the value is the row's taskId either way.
            putExtra(if (target == TaskDetailActivity::class.java) "TaskId" else "id", item.taskId)
        })
    }
}
