/*
 * Binds one yesterday clock-in record per row: the participant count goes in as plain text, then
 * the per-share income and join amount are shown with their number part colored red.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.EveryDayClockRecordBeen
import com.brivania.help_cat.utils.ext.setSpannableTextColor

class YesterdayClockRecordAdapter(layoutResId: Int = R.layout.item_evey_day_yesterday_record) :
    BaseQuickAdapter<EveryDayClockRecordBeen, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, been: EveryDayClockRecordBeen?) {
        // A null count shows as an empty value rather than the text "null".
        helper.setText(R.id.tvJoinTitle, "打卡人数：${been!!.totalCount ?: ""}")
        val shareIncomeStr = "每份收入：${been.getMoney ?: ""}元"
        helper.getView<TextView>(R.id.tvShareIncome)?.setSpannableTextColor(
            shareIncomeStr, 5, shareIncomeStr.length - 1, R.color.text_color_red
        )
        val JoinMoneyStr = "每份参与金额：${been.putMoney ?: ""}元"
        helper.getView<TextView>(R.id.tvJoinMoney)?.setSpannableTextColor(
            JoinMoneyStr, 7, JoinMoneyStr.length - 1, R.color.text_color_red
        )
    }
}
