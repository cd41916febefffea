/*
 * Binds apprentice records to item_apprentice_adapter rows, showing the nickname, a status color,
 * accumulated income, a creation time and the avatar. Missing income falls back to 0 and a missing
 * avatar falls back to the default head.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.ivitation.ApprenticeListBeen
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.utils.DateUtil

/**
 * 我的徒弟adapter
 */
class ApprenticeAdapter(res: Int = R.layout.item_apprentice_adapter) : BaseQuickAdapter<ApprenticeListBeen, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder, been: ApprenticeListBeen?) {
        // A null item raises NullPointerException rather than binding an empty row.
        if (been == null) throw NullPointerException()
        //设置名称
        helper.setText(R.id.tvNickName, been.nickName)
        //设置 状态
        val tvApprenticeStatus = helper.getView<TextView>(R.id.tvApprenticeStatus)
        // Status 1 and 2 both clear the text and differ only in color, text_red_light_FA5050
        // versus color_text_333333. Any other value leaves the view as it was.
        when (been.status) {
            1 -> {
                tvApprenticeStatus.text = ""
                tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_red_light_FA5050))
            }
            2 -> {
                tvApprenticeStatus.text = ""
                tvApprenticeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
            }
            else -> {
            }
        }

        // 设置 徒弟收入
        val taskAccount = been.taskAccount ?: ""
        // Both null and empty taskAccount show "累计收入：0 元", while "12.5" shows "累计收入：12.5 元".
        if (!TextUtils.isEmpty(taskAccount)) {
            helper.setText(R.id.tvApprenticeMoney, "累计收入：${taskAccount} 元")
        } else {
            helper.setText(R.id.tvApprenticeMoney, "累计收入：0 元")
        }

        //设置 领取时间
        val createDate = been.createDate
        // A null createDate is formatted as 0L, so the row always gets some time text.
        helper.setText(R.id.tvApprenticeTime, DateUtil.formatDateTimeSeconds(createDate ?: 0L))

        // 设置 头像
        val headerImageView = helper.getView<ImageView>(R.id.iv_header)
        val avatarUrl = been.headImgUrl ?: ""
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.loadImageWithFallback(mContext, avatarUrl, headerImageView)
        } else {
            headerImageView.setImageResource(R.drawable.icon_default_head)
        }
    }
}
