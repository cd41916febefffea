/*
 * Binds one deposit-record row: the creation time, a status label, an optional reason, the order
 * name and a signed, colored amount. The status label and the reason depend on both status and
 * orderType, and the amount's sign and color depend on addOrSub. convert runs for each bound row
 * on a reused holder.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.pay_json.GetDepositDataListBeen
import com.brivania.help_cat.utils.DateUtil

/**
 * class describe： 保证金明细
 */
class BondRecordAdapter(layoutResId: Int= R.layout.item_bill_list):
    BaseQuickAdapter<GetDepositDataListBeen,BaseViewHolder>(layoutResId){
    /**
     * A null or zero createDate clears the time text.
     */
    override fun convert(helper: BaseViewHolder, item: GetDepositDataListBeen?) {
        val createDate = item!!.createDate ?: 0
        if (createDate !=0L){
            helper.setText(R.id.tvChargeRecordTime,DateUtil.formatDateTimeSeconds(createDate))
        } else {
            helper.setText(R.id.tvChargeRecordTime, "")
        }
        val tvChargeRecordType = helper.getView<TextView>(R.id.tvChargeRecordType)
        val tvChargeRecordStatus = helper.getView<TextView>(R.id.tvChargeRecordStatus)
        val tvChargeRecordAccount = helper.getView<TextView>(R.id.tvChargeRecordAccount)
        // A missing amount shows as 0.00, so a debit row with no amount reads -0.00.
        val account = item.account ?: "0.00"
        val orderType = item.orderType
        // 0 means applied, 1 means paid, and -1 means failed. A null status clears the label, and
        // any other value matches no branch and leaves the label text unchanged.
        when(item.status){
            0 ->{
                //已申请  审核中
                if (orderType ==39 || orderType ==40){
                    tvChargeRecordStatus.text = "审核中"
                }else{
                    tvChargeRecordStatus.text = "已申请"
                }

            }
            1 ->{
                //支付成功
                tvChargeRecordStatus.text = "支付成功"
            }
            -1 ->{
                //支付失败
                if (orderType ==39 || orderType ==40){
                    tvChargeRecordStatus.text = "审核失败"
                }else{
                    tvChargeRecordStatus.text = "支付失败"
                }

            }
            null ->{
                tvChargeRecordStatus.text = ""
            }
        }

        // Order types 34 and 35 always hide the reason row, and other types show it only when
        // reason is non-empty. BaseViewHolder.setGone(id, true) makes the view visible and false
        // makes it GONE.
        if (orderType!=34 && orderType!=35){
            val reason = item.reason ?: ""
            if (TextUtils.isEmpty(reason)){
                helper.setGone(R.id.tvChargeRecordReason,false)
            }else{
                helper.setGone(R.id.tvChargeRecordReason,true)
                helper.setText(R.id.tvChargeRecordReason,reason)
            }
        }else{
            helper.setGone(R.id.tvChargeRecordReason,false)
        }

        // A null orderType clears the type label and the amount text.
        if (orderType!= null){
            // A missing addOrSub counts as -1. A value of -1 shows the amount with a minus sign in
            // dark text, and any other value shows a plus sign in orange, so addOrSub 1 with
            // account 20.00 shows +20.00.
            val addOrSub = item.addOrSub ?: -1
            if (addOrSub == -1){
                tvChargeRecordAccount.text = "-"+account
                tvChargeRecordAccount.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
            }else{
                tvChargeRecordAccount.text = "+"+account
                tvChargeRecordAccount.setTextColor(mContext.getAppColor(R.color.color_text_FF8202))
            }
            tvChargeRecordType.text = item.orderName ?: ""
        }else{
            // The color is reset as well, so the row does not keep an orange color from an earlier
            // binding.
            tvChargeRecordType.text = ""
            tvChargeRecordAccount.text = ""
            tvChargeRecordAccount.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
        }

    }
}
