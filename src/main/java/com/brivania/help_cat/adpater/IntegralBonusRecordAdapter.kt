/*
 * Binds one point-earning record per row: the gained count with a plus sign, the order type name
 * and the creation time.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.integral_bonus.IntegralBonusRecordPageListBeen
import com.brivania.help_cat.utils.DateUtil

/**
 * @package com.brivania.help_cat.adpater
 * @description 积分赚记录页
 */
class IntegralBonusRecordAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_integral_bonus_record_list) :
        BaseQuickAdapter<IntegralBonusRecordPageListBeen, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, been: IntegralBonusRecordPageListBeen?) {
        // A null count shows as "+0" and a null orderTypeName as empty text.
        helper!!.setText(R.id.tvChargeRecordStatus,"+${been!!.count ?: 0}")
        .setText(R.id.tvChargeRecordName,"${been.orderTypeName ?: ""}")
        val tvChargeRecordTime= helper.getView<TextView?>(R.id.tvChargeRecordTime)
        val createDate = been.createDate ?: 0L
        // The time is written only when createDate is non-null and non-zero and the view exists.
        // Otherwise the view keeps its current text.
        if (createDate!=0L&&tvChargeRecordTime!=null){
            tvChargeRecordTime.text ="${DateUtil.formatDateTimeMinutes(createDate)}"
        }
    }
}
