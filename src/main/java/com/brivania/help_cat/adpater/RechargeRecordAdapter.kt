/*
 * Binds BillListBeen records into item_bill_list rows, filling in the time, the status text, an
 * optional reason, a signed amount and the order name, with defaults for null fields. The status
 * text depends on both status and orderType: orderTypes 39 and 40 get their own wording for the
 * pending and failed states. The reason view is hidden for orderTypes 34 and 35 and for empty
 * reasons.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.bill_recharge_record.BillListBeen
import com.brivania.help_cat.utils.DateUtil

class RechargeRecordAdapter(res: Int =  R.layout.item_bill_list) : BaseQuickAdapter<BillListBeen, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder, been: BillListBeen?) {
        // A null item is rejected with a NullPointerException instead of being bound.
        if (been == null)
            throw NullPointerException()
        // A null or zero createDate skips setting the time text.
        val date = been.createDate ?: 0L
        if (date != 0L)
            helper.setText(R.id.tvChargeRecordTime, DateUtil.formatDateTimeSeconds(date))
        // A null orderType becomes 0, which lands in the else branches below.
        val orderType = been.orderType ?: 0
        val tvChargeRecordStatus = helper.getView<TextView>(R.id.tvChargeRecordStatus)
        when(been.status) {
            1 -> {tvChargeRecordStatus.text = "支付成功"}
            0 -> {
                when(orderType) {
                    39, 40 -> tvChargeRecordStatus.text = "审核中"
                    else -> tvChargeRecordStatus.text = "已申请"
                }
            }
            -1 -> {
                when(orderType) {
                    39, 40 -> tvChargeRecordStatus.text = "审核失败"
                    else -> tvChargeRecordStatus.text = "支付失败"
                }
            }
            null -> tvChargeRecordStatus.text = ""
        }
        val tvChargeRecordType = helper.getView<TextView>(R.id.tvChargeRecordType)
        val account = been.account ?: "0.00"
        val type = been.orderType
        val tvChargeRecordAccount = helper.getView<TextView>(R.id.tvChargeRecordAccount)
        when(type) {
            // In BaseViewHolder.setGone, false means GONE, so these two order types never show a
            // reason even when one is present.
            34, 35 -> {helper.setGone(R.id.tvChargeRecordReason, false)}
            else -> {
                val str = been.reason ?: ""
                if (TextUtils.isEmpty(str))
                    helper.setGone(R.id.tvChargeRecordReason, false)
                else {
                    helper.setGone(R.id.tvChargeRecordReason, true)
                    helper.setText(R.id.tvChargeRecordReason, str)
                }
            }
        }
        // A null addOrSub counts as -1 and shows a minus sign in the dark text color. Any other
        // value, such as 0 or 1, shows a plus sign in color_text_FF8202. An account of null is
        // shown as 0.00.
        when(been.addOrSub ?: -1) {
            -1 -> {
                tvChargeRecordAccount.text = "-${account}"
                tvChargeRecordAccount.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
            }
            else -> {
                tvChargeRecordAccount.text = "+${account}"
                tvChargeRecordAccount.setTextColor(getAppColor(mContext, R.color.color_text_FF8202))
            }
        }
        tvChargeRecordType.text = been.orderName ?: ""
    }
}
