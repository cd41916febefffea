/*
 * Renders one period row of the master's reward schedule: a label chosen by row position, and a
 * status chip whose text comes from the status string. The chip's background and text colours
 * depend on both status and isChoice. Rows 0 and 1 get fixed labels, and later rows show the
 * item's num. A chosen row is highlighted in red, while an unchosen row uses a gray or grant-style
 * background. convert requires a non-null item for every row.
 */
package com.brivania.help_cat.adpater

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortUftsBeen

/**
 * 师傅区期
 */
class ApprenticePeriodsAdapter @JvmOverloads constructor(
    res: Int = R.layout.item_apprentice_periods
) : BaseQuickAdapter<ApprenticeWeekSortUftsBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, item: ApprenticeWeekSortUftsBeen?) {
        // The label follows the row's position, not its data. For example, position 2 with num 5
        // reads "第5期", while positions 0 and 1 read "今天" and "昨天" whatever their num is.
        val pos = helper.adapterPosition
        if (pos == 0 || pos == 1) {
            if (pos == 0) {
                helper.setText(R.id.tvPeriodsNum, "今天")
            } else {
                helper.setText(R.id.tvPeriodsNum, "昨天")
            }
        } else {
            helper.setText(R.id.tvPeriodsNum, "第" + item!!.num + "期")
        }

        val llHaveMasterWorker = helper.getView<LinearLayout>(R.id.llHaveMasterWorker)
        val tvApprenticeStatus = helper.getView<TextView>(R.id.tvApprenticeStatus)
        val tvPeriodsNum = helper.getView<TextView>(R.id.tvPeriodsNum)
        val bean = item!!
        // A null status is treated as "-1" ("未发放"). A string other than "-1", "1" or "0" matches
        // no branch, so that row keeps the text, background and colours already on the recycled
        // views.
        val status = bean.status ?: "-1"
        when (status) {
            "-1" -> {
                tvApprenticeStatus.text = "未发放"
                // When chosen, every handled status uses the same red shape with white text. When
                // not chosen, "-1" uses the gray shape and both "1" and "0" use the grant shape,
                // all with dark 333333 text.
                if (bean.isChoice) {
                    llHaveMasterWorker.setBackgroundResource(R.drawable.shape_text_red_5)
                    tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvPeriodsNum.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                } else {
                    llHaveMasterWorker.setBackgroundResource(R.drawable.shape_gray_5)
                    tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
                    tvPeriodsNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
                }
            }
            "1" -> {
                tvApprenticeStatus.text = "已发放"
                if (bean.isChoice) {
                    llHaveMasterWorker.setBackgroundResource(R.drawable.shape_text_red_5)
                    tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvPeriodsNum.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                } else {
                    llHaveMasterWorker.setBackgroundResource(R.drawable.shape_bg_apprentice_grant)
                    tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
                    tvPeriodsNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
                }
            }
            "0" -> {
                tvApprenticeStatus.text = "进行中"
                if (bean.isChoice) {
                    llHaveMasterWorker.setBackgroundResource(R.drawable.shape_text_red_5)
                    tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvPeriodsNum.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                } else {
                    llHaveMasterWorker.setBackgroundResource(R.drawable.shape_bg_apprentice_grant)
                    tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
                    tvPeriodsNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
                }
            }
        }

    }
}
