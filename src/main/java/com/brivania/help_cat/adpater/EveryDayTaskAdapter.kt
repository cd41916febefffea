/*
 * Binds each daily-task step to a list row: a 1-based number, its cash award, a progress bar with
 * a "done/needed" label, and a status button. The row's position decides which goal the step uses.
 * The first two rows count finished tasks. Later rows track a money amount, scaled by 100 so the
 * integer progress bar can show fractions. The button's background, text colour and enabled state
 * follow the step's status. Its clicks go to the adapter's item-child-click listener, so the host
 * screen handles them.
 */
package com.brivania.help_cat.adpater

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.every_day_task.EveryDayTaskDataStepBeen

class EveryDayTaskAdapter(res: Int = R.layout.item_evey_day_task) : BaseQuickAdapter<EveryDayTaskDataStepBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, been: EveryDayTaskDataStepBeen?) {

        // The adapter position sets both the shown number (position 0 shows "1") and which fields
        // the row reads, so the order of the list items decides what each row means.
        val position = helper.adapterPosition
        helper.setText(R.id.tvEveryDayNumID, (position + 1).toString())
        helper.setText(R.id.tvNewbieTaskExplain, "现金奖励")
        // The item is asserted non-null, so a null item throws here.
        helper.setText(R.id.tvNewbieTaskNum, "+" + been!!.award)
        helper.setText(R.id.tvNewbieTaskCompany, "元")
        val progressBar = helper.getView<View>(R.id.progress_bar_healthy) as ProgressBar
        if (position == 0) {
            // Null counts fall back to 0 for both the bar and the label.
            progressBar.max = been.needFinishTaskCount ?: 0
            progressBar.progress = been.finishCount ?: 0
            helper.setText(R.id.tvEveryDayOneNum, "${been.finishCount ?: 0}/${been.needFinishTaskCount
                    ?: 0}")
            helper.setText(R.id.tvNewbieTaskTitle, "完成${been.needFinishTaskCount ?: 0}个任务")
        } else if (position == 1) {
            progressBar.max = been.needFinishTaskCount ?: 0
            progressBar.progress = been.finishCount ?: 0
            helper.setText(R.id.tvEveryDayOneNum, "${been.finishCount ?: 0}/${been.needFinishTaskCount
                    ?: 0}")
            // Row 0 says "finish N tasks" and row 1 says "finish N more", though both read the
            // same count fields.
            helper.setText(R.id.tvNewbieTaskTitle, "再完成${been.needFinishTaskCount ?: 0}个任务")
        } else {
            // Amounts are multiplied by 100 and truncated, so a needed amount of 12.5 gives max
            // 1250, and a finished amount of 3.456 gives progress 345.
            progressBar.max = ((been.needFinishTaskAccount?.toDouble() ?: 0.0) * 100).toInt()
            progressBar.progress = ((been.finishAccount?.toDouble() ?: 0.0) * 100).toInt()
            // The label shows the raw amounts, not the scaled bar values.
            helper.setText(R.id.tvEveryDayOneNum, "${been.finishAccount ?: 0}/${been.needFinishTaskAccount
                    ?: 0}")
            helper.setText(R.id.tvNewbieTaskTitle, "再完成${been.needFinishTaskAccount ?: 0}元任务")
        }
        val butEveryDayTask = helper.getView<View>(R.id.butEveryDayTask) as TextView
        // A null status counts as 0 ("to do"). Values other than 0–2 leave the button as it was.
        when (been.status ?: 0) {
            0 -> {
                butEveryDayTask.setBackgroundResource(R.drawable.shape_stoker_yellow_25)
                butEveryDayTask.text = "去完成"
                butEveryDayTask.isEnabled = true
                butEveryDayTask.setTextColor(getAppColor(mContext, R.color.text_basic_yellow6))
            }
            1 -> {
                butEveryDayTask.setBackgroundResource(R.drawable.shape_stoker_red_25)
                butEveryDayTask.text = "待领取"
                butEveryDayTask.isEnabled = true
                butEveryDayTask.setTextColor(getAppColor(mContext, R.color.text_red_light_FA5050))
            }
            2 -> {
                butEveryDayTask.setBackgroundResource(R.drawable.shape_stoker_gray_25)
                butEveryDayTask.text = "已完成"
                // Status 2 disables the button, so a finished step gives no click.
                butEveryDayTask.isEnabled = false
                butEveryDayTask.setTextColor(getAppColor(mContext, R.color.color_text_cccccc))
            }
            else -> {
            }
        }
        // This registers the button id for child clicks on every bind, whatever the status.
        helper.addOnClickListener(R.id.butEveryDayTask)
    }
}
