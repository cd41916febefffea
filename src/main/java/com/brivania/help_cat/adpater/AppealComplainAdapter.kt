/*
 * Binds appeal and complaint records to a list row: an avatar with a default fallback, the
 * nickname, a typed creation time, the handling result and a colored status label. Type "2" is
 * labeled as an appeal and "3" as a complaint. Status 1, 2 and 3 map to pending, handled and
 * revoked.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.appeal_complain.AppealComplainPageListBeen
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.ext.getAppColor

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 申诉投诉列表ADAPTER
 */
class AppealComplainAdapter(res: Int = R.layout.item_doing_task) : BaseQuickAdapter<AppealComplainPageListBeen, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder, been: AppealComplainPageListBeen?) {
        // 设置头贴
        val headerImageView = helper.getView<CircleImageView>(R.id.iv_header)
        // been!! throws if the adapter is handed a null item.
        val avatarUrl = been!!.headImg ?: "";
        // An empty or null headImg shows icon_default_head instead of loading through GlideUtils.
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.loadImageWithFallback(mContext, avatarUrl, headerImageView)
        } else {
            headerImageView.setImageResource(R.drawable.icon_default_head)
        }
        //设置用户名
        helper.setText(R.id.tvDoingTaskName, been.nickName)
        // 设置 申诉/投诉 时间
        val tvCreateTime = helper.getView<TextView>(R.id.tvCreateTime)
        // A null createDate becomes -1, which fails the >= 0 check, so the time row is hidden.
        val createDate = been.createDate ?: -1L;
        // The time row shows only with a non-negative date and a non-empty type. A type other than
        // "2" or "3" keeps the row visible without setting new text.
        if (createDate >= 0L && !TextUtils.isEmpty(been.appealComplainType)) {
            tvCreateTime.visibility = View.VISIBLE
            if (been.appealComplainType == "2") {
                tvCreateTime.text = "申诉时间：${DateUtil.formatDateTimeMinutes(createDate)}"
            }
            if (been.appealComplainType == "3") {
                tvCreateTime.text = "投诉时间：${DateUtil.formatDateTimeMinutes(createDate)}"
            }
        } else {
            tvCreateTime.visibility = View.GONE
        }
        //设置处理结果
        helper.setText(R.id.tvDoingTaskTime, "处理结果：${been.dealResult ?: "无"}")
        // 设置 申诉/投诉 状态
        var status: Int? = been.status ?: 0
        val tvEvaluateTime = helper.getView<TextView>(R.id.tv_evaluate_time)
        // A null status becomes 0, which, like any value outside 1 to 3, matches no branch, so the
        // label keeps its previous text and color.
        when (status) {
            1 -> {
                tvEvaluateTime.setTextColor(mContext.getAppColor(R.color.red))
                tvEvaluateTime.text = "待处理"
            }

            2 -> {
                tvEvaluateTime.setTextColor(mContext.getAppColor(R.color.text_basic_green))
                tvEvaluateTime.text = "已处理"
            }

            3 -> {
                tvEvaluateTime.setTextColor(mContext.getAppColor(R.color.text_basic_gray))
                tvEvaluateTime.text = "已撤销"
            }
        }
    }
}
