/*
 * Binds each pinned-task record: the task code, start and end times, a colored display state, and
 * an edit button revealed by swiping the row. The host registers one callback through
 * setOnEditButClickListener. A click on edit closes the swipe layout and passes the btnEdit id and
 * the row's holder position to that callback. The item is force-unwrapped, so a null row throws.
 */
package com.brivania.help_cat.adpater

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.use_top_task.UseTopTaskDataListBeen
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.utils.DateUtil

/**
 * 使用置顶-置顶列表
 */
class UseTopTaskAdapter(layoutResId: Int = R.layout.item_use_top_task) :
    BaseQuickAdapter<UseTopTaskDataListBeen, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: UseTopTaskDataListBeen?) {
        helper.setText(R.id.tvTaskNum, "任务编码：${item!!.taskNum}")
        // Start and end times are set only when non-zero. A null or 0 leaves the view's existing
        // text in place.
        if ((item.startDate ?: 0) != 0L) {
            helper.setText(R.id.tvStartTime, "开始时间：${DateUtil.formatDateTimeSeconds(item.startDate ?: 0)}")
        }
        if ((item.endDate ?: 0) != 0L) {
            helper.setText(R.id.tvEndTime, "结束时间：${DateUtil.formatDateTimeSeconds(item.endDate ?: 0)}")
        }
        (helper.getView<View>(R.id.tvState) as TextView).run {
            // Status 1 is 展示中 in red, 0 is 待展示 in blue, and -1 is 展示结束 in gold. Any other value,
            // including null, changes neither text nor color.
            when (item.status) {
                1 -> {
                    text = "展示中"
                    setTextColor(mContext.getAppColor(R.color.text_red_light_FA5050))
                }
                0 -> {
                    text = "待展示"
                    setTextColor(mContext.getAppColor(R.color.commom_text_blue1))
                }
                -1 -> {
                    text = "展示结束"
                    setTextColor(mContext.getAppColor(R.color.color_text_EAC56E))
                }
            }
        }
        //侧滑按钮
        val swipeBtnLayout = helper.getView<View>(R.id.useTopTaskSwipe) as SwipeLayout
        // The listener is set on every bind and captures this row's holder and swipe layout, so
        // the click acts on the row it was last bound to.
        helper.setOnClickListener(R.id.btnEdit, object :View.OnClickListener{
            override fun onClick(view: View) {
                // close() runs on the swipe layout before the callback fires.
                swipeBtnLayout.close()
                // With no callback registered, the click only closes the swipe.
                editButClickUpdata?.invoke(R.id.btnEdit,helper.position)
            }
        })
    }

    //编辑按钮点击回调
    var editButClickUpdata: ((value: Int, position: Int) -> Unit)? = null
    /**
     * Only one callback is held, and each call replaces the earlier one.
     */
    fun setOnEditButClickListener(editButClickUpdata: (value: Int, position: Int) -> Unit) {
        this.editButClickUpdata = editButClickUpdata
    }
}
