/*
 * Binds employee task items to rows. Each row shows a circular head image or a default head, the
 * task name, and then either a fixed complaint status in red or the formatted release time.
 * Missing values are replaced with empty text or zero before display.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView
import task.EmployUserItem

class PendingReleaseTaskAdapter(res: Int = R.layout.item_doing_task) : BaseQuickAdapter<EmployUserItem, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, item: EmployUserItem?) {
        val icon = helper.getView<CircleImageView>(R.id.iv_header)
        // item!! throws on a null item.
        item!!.let {
            val header = it.headImg() ?: ""
            // A null header becomes empty and no load happens, so the view shows the default
            // head.
            if (!TextUtils.isEmpty(header)) {
                GlideUtils.loadCircleImage(mContext, header, icon)
            } else {
                icon.setImageResource(R.drawable.icon_default_head)
            }

            helper.setText(R.id.tvDoingTaskName, it.taskName())
            // A null release time becomes 0. That value passes the non-negative check below, so it
            // is still formatted and shown.
            val releaseTime = it.releaseTime() ?: 0L
            val createDate = it.createDate()?.toLong() ?: 0L
            val isComplaining = it.isComplaining()
            // isComplaining can be null, and comparing with true treats null as not complaining.
            if (isComplaining == true) {
                val tvEvaluateTime = helper.getView<TextView>(R.id.tv_evaluate_time)
                helper.setText(R.id.tvDoingTaskTime, "处理后，即可释放")
                // The red color is set only in this branch; the other branch changes only the
                // text.
                tvEvaluateTime.setTextColor(getAppColor(mContext, R.color.red))

                helper.setText(R.id.tv_evaluate_time, "申诉中")
            }else {
                // A negative release time skips setting tvDoingTaskTime entirely.
                if (releaseTime >= 0) {
                    helper.setText(R.id.tvDoingTaskTime, "释放时间：" + DateUtil.formatDateTimeMinutes(releaseTime))
                }
                // Outside a complaint, the evaluate-time text is cleared to empty.
                helper.setText(R.id.tv_evaluate_time, "")
            }
        }

    }
}
