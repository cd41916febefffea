/*
 * Binds one course task row of the point-earning list from a SearchModel list bean. A row shows a
 * round avatar, an average-time tag, a VIP mark, the task type, project, counts, title and price.
 * The average-time text decides both whether its tag shows and how far the task-type label is
 * pushed right, so both steps read the same masterTime value.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.SearchModel
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.utils.PhoneUtils

/**
 * @package com.brivania.help_cat.adpater
 * @description 积分赚课程列表
 */
class IntegralBonusCourseAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_bonus_course_task) :
    BaseQuickAdapter<SearchModel.DataBean.PageBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, bean: SearchModel.DataBean.PageBean.ListBean?) {
        val ivContent = holder!!.getView<ImageView>(R.id.iv_header)
        GlideUtils.loadCircleImage(mContext, bean!!.headImgUrl, ivContent)
        // A null recAverageTime becomes an empty string, which hides the tag below. setGone(id,
        // false) hides the tag with GONE and true shows it.
        val masterTime = "${bean.recAverageTime ?: ""}"
        if (TextUtils.isEmpty(masterTime)) {
            holder.setGone(R.id.tvAverageTime, false)
        } else {
            holder.setGone(R.id.tvAverageTime, true)
            holder.setText(R.id.tvAverageTime, masterTime)
        }
        val ivVipMark = holder.getView<ImageView>(R.id.ivVipMark)
        // Role 2 shows the VIP mark and role 3 the yearly VIP mark. Any other role hides the mark
        // with INVISIBLE, so its space in the layout stays.
        when (bean.role) {
            2, 3 -> {
                ivVipMark.visibility = View.VISIBLE
                if (bean.role == 2) {
                    ivVipMark.setImageResource(R.drawable.icon_vip_mark)
                }
                if (bean.role == 3) {
                    ivVipMark.setImageResource(R.drawable.icon_vip_mark_years)
                }
            }
            else -> {
                ivVipMark.visibility = View.INVISIBLE
            }
        }

        val textTaskName = holder.getView<TextView>(R.id.tv1)
        // New wrap-content LinearLayout params replace those of tv1. The left margin is 5dp when
        // the average-time tag is shown and 0 when it is hidden, so no gap is left for an absent
        // tag.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (TextUtils.isEmpty(masterTime)) {
            params.leftMargin = 0
        } else {
            params.leftMargin = PhoneUtils.dpToPx(mContext, 5F)
        }
        textTaskName?.layoutParams = params
        // A null taskTypeTitle shows as empty text.
        holder.setText(R.id.tv1, bean.taskTypeTitle ?: "")
            .setText(R.id.tv2, bean.projectName)
            .setText(R.id.tv3, "${bean.recCount}人已赚")
            .setText(R.id.tv4, "剩余数${bean.remainCount}")
            .setText(R.id.tv_title, bean.title)
            .setText(R.id.tv_sigleprice, "+${bean.siglePrice}元")
    }
}
