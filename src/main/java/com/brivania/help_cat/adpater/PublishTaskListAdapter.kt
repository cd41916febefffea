/*
 * Binds the rows of the user's published list, where each TaskItem's itemType picks the layout.
 * Job rows get a short summary and stop there. Task rows get counters, and button labels chosen by
 * status and examineStatus through the helper functions. Every task button id is registered for
 * child clicks, so FG_MyRelease can act on the button by id.
 */
package com.brivania.help_cat.adpater

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.formatPrice
import com.brivania.help_cat.ext.loadImage
import com.brivania.help_cat.model.TaskPublishListModel

/**
 * My published tasks (FG_MyRelease). Task rows (TYPE_TASK) carry the counters and the buttons whose
 * clicks FG_MyRelease handles by id; their labels follow the same status and examineStatus branches
 * as those clicks. Job and brand rows only open their detail.
 */
class PublishTaskListAdapter(list: ArrayList<TaskItem>) : BaseMultiItemQuickAdapter<TaskItem, BaseViewHolder>(list) {

    companion object {
        /**
         * Every id here is registered on each task row, so a tap on any of them reaches the
         * item-child click listener.
         */
        private val CLICK_IDS = intArrayOf(R.id.llAppeal, R.id.llComplaint, R.id.llDoingTask, R.id.llExamine, R.id.llFinish,
            R.id.llLookTaskDetail, R.id.llMore, R.id.llNeedExamineCount, R.id.llPendingRelease, R.id.llPlacement,
            R.id.llRecommend, R.id.llRefresh)
    }

    init {
        addItemType(TYPE_TASK, R.layout.item_publish_task)
        addItemType(TYPE_JOB_NORMAL, R.layout.item_job_normal)
        addItemType(TYPE_JOB_BRAND, R.layout.item_job_brand)
    }

    override fun convert(helper: BaseViewHolder, item: TaskItem) {
        // An item without data gets no binding.
        val been = item.data ?: return
        if (item.itemType != TYPE_TASK) {
            helper.setText(R.id.tv_job_title, been.title)
            // Job rows take their price from siglePrice plus the unit, for example "+20元/天" when
            // the unit is "元/天"; a null unit adds nothing.
            helper.setText(R.id.tv_job_price, "+${been.siglePrice.formatPrice()}${been.unit ?: ""}")
            helper.setText(R.id.tv_job_signup, "报名 ${been.employCount}")
            if (item.itemType == TYPE_JOB_NORMAL) {
                helper.getView<android.widget.ImageView>(R.id.iv_job_logo).loadImage(been.headImgUrl)
                // Plain job rows show the status text in the user-name field; brand rows show the
                // company address instead.
                helper.setText(R.id.tv_job_user_name, statusText(been))
            } else {
                helper.setText(R.id.tv_job_brand_name_address, been.companyAddress)
            }
            return
        }
        // The refresh and more labels switch to "加量" and "加价" while examineStatus is 2.
        helper.setText(R.id.tvTaskTitle, been.title)
            .setText(R.id.tvProjectName, been.projectName)
            .setText(R.id.tvTaskPrice, "${been.singlePrice.formatPrice()}元")
            .setText(R.id.tvTaskStatus, statusText(been))
            .setText(R.id.tvRemainCount, "剩余 ${been.remainCount}/${been.totalCount}")
            .setText(R.id.tvNeedExamineCount, "${been.needExamineCount}")
            .setText(R.id.tvDoingTaskCount, "${been.doingTaskCount}")
            .setText(R.id.tvFinishCount, "${been.finishCount}")
            .setText(R.id.tvPendingReleaseCount, "${been.employCount}")
            .setText(R.id.tvAppeal, "申诉 ${been.appealCount}")
            .setText(R.id.tvComplaint, "投诉 ${been.complainCount}")
            .setText(R.id.tvExamine, examineText(been))
            .setText(R.id.tvRecommend, recommendText(been))
            .setText(R.id.tvRefresh, if (been.examineStatus == 2) "加量" else "刷新")
            .setText(R.id.tvPlacement, placementText(been))
            .setText(R.id.tvMore, if (been.examineStatus == 2) "加价" else "更多")
        // The failure reason is shown only for a rejected review, examineStatus -1.
        helper.setGone(R.id.tvFailDesc, been.examineStatus == -1)
        helper.setText(R.id.tvFailDesc, "未通过原因：${been.failDesc ?: ""}")
        // the buttons that do nothing for this row are hidden
        helper.setGone(R.id.llPlacement, been.examineStatus != -1 || been.finishCount > 0)
        // setGone shows the view when its flag is true, so more is hidden only when status is 5.
        helper.setGone(R.id.llMore, been.status != 5)
        // Refresh is hidden for status 3 and shown otherwise.
        helper.getView<View>(R.id.llRefresh).visibility = if (been.status == 3) View.GONE else View.VISIBLE
        for (id in CLICK_IDS) helper.addOnClickListener(id)
    }

    /**
     * Review states are checked before status, so examineStatus 0, -1 or 2 wins over any status.
     * For example, examineStatus 1 with status 2 gives "上架中", and with status 3 falls through to
     * "已下架".
     */
    private fun statusText(b: TaskPublishListModel.DataBean.PageBean.ListBean): String = when {
        b.examineStatus == 0 -> "审核中"
        b.examineStatus == -1 -> "审核未通过"
        b.examineStatus == 2 -> "待发布"
        b.status == 2 -> "上架中"
        b.status == 6 -> "暂停中"
        b.status == 4 -> "已暂停"
        else -> "已下架"
    }

    /**
     * Status 3 is checked first. For example, status 3 with examineStatus -1 gives "审核记录", not
     * "重新编辑".
     */
    private fun examineText(b: TaskPublishListModel.DataBean.PageBean.ListBean): String = when {
        b.status == 3 -> "审核记录"
        b.examineStatus == -1 -> "重新编辑"
        b.examineStatus == 0 -> "撤回审核"
        b.examineStatus == 2 -> "发布任务"
        else -> "审核提交"
    }

    private fun recommendText(b: TaskPublishListModel.DataBean.PageBean.ListBean): String = when {
        // For status 3 the label depends on the review: examineStatus 1 gives "发布", anything else
        // gives "重新发布".
        b.status == 3 -> if (b.examineStatus == 1) "发布" else "重新发布"
        // For a rejected review, a task with finished orders gets "加价"; one with none gets "下架".
        b.examineStatus == -1 -> if (b.finishCount > 0) "加价" else "下架"
        b.examineStatus == 2 -> "修改"
        else -> "推荐"
    }

    /**
     * Status 3 gives "删除". Pending-release and rejected tasks get "下架". All others get "置顶".
     */
    private fun placementText(b: TaskPublishListModel.DataBean.PageBean.ListBean): String = when {
        b.status == 3 -> "删除"
        b.examineStatus == 2 || b.examineStatus == -1 -> "下架"
        else -> "置顶"
    }
}
