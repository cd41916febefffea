/*
 * Fills item_bill_list_1 rows from BillListBeen records, using the same rules as
 * RechargeRecordAdapter for time, status, reason, amount sign and order name. The status wording
 * comes from status paired with orderType, where orderTypes 39 and 40 use separate pending and
 * failed labels. The reason line appears only when the orderType is not 34 or 35 and the reason
 * text is non-empty.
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

class RechargeRecordFriendAdapter(res: Int = R.layout.item_bill_list_1) : BaseQuickAdapter<BillListBeen, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder, been: BillListBeen?) {
        // Passing a null item throws a NullPointerException, so nothing is bound for it.
        if (been == null)
            throw NullPointerException()
        // The time text is written only when createDate is present and non-zero.
        val date = been.createDate ?: 0L
        if (date != 0L)
            helper.setText(R.id.tvChargeRecordTime, DateUtil.formatDateTimeSeconds(date))
        // A missing orderType is read as 0 and therefore gets the general labels.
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
            // setGone with false makes the reason view GONE for these order types, whatever reason
            // text the record holds.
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
        // When addOrSub is null it is treated as -1, giving a "-" prefix and the color_text_333333
        // color. Every other value produces "+" in color_text_FF8202. A null account prints as
        // 0.00.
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
