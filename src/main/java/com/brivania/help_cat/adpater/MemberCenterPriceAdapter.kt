/*
 * Binds each membership price option into a fixed-size card with its name, real price,
 * struck-through original price and an optional discount label. The card width comes from the
 * width passed to the constructor, so that value has to be set before rows are bound. A selected
 * item gets the highlighted border background.
 */
package com.brivania.help_cat.adpater

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.MemberCenterPriceBeen
import com.brivania.help_cat.utils.PhoneUtils

class MemberCenterPriceAdapter(layout:Int=R.layout.item_member_center_buy_list,var width:Int =0) : BaseQuickAdapter<MemberCenterPriceBeen, BaseViewHolder>(layout) {
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: MemberCenterPriceBeen?) {
        helper!!.setText(R.id.tvMonthPriceName,item!!.monthPriceName)
        helper.setText(R.id.tvMemberAccountMonth,item.monthRealPrice)
        var tvMonthBeforePrice = helper.getView<TextView>(R.id.monthBeforePrice)
        // Assigning the paint flags below replaces all of them with the strike-through flag, which
        // clears anti-aliasing too. That is why anti-aliasing is switched back on only after the
        // flags are set.
        tvMonthBeforePrice.text = item.monthBeforePrice
        //中划线
        tvMonthBeforePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        //消除锯齿
        tvMonthBeforePrice.paint.isAntiAlias = true

        var llMonthAccount = helper.getView<FrameLayout>(R.id.llMonthAccount)
        // Three cards share the row. With width 1080 px and dp2px(60) returning 180, each card is
        // (1080 - 180) / 3 = 300 px wide and 100 dp tall.
        llMonthAccount.layoutParams = LinearLayout.LayoutParams((width- PhoneUtils.dp2px(mContext,60f))/3, PhoneUtils.dp2px(mContext,100f))
        if (item.isChoice){//是否选中
            llMonthAccount.setBackgroundResource(R.drawable.shape_stoker_member_bg_choice_5)
        }else{
            llMonthAccount.setBackgroundResource(R.drawable.shape_stoker_member_bg_5)
        }
        //月价格折扣
        var tvMonthPriceZK = helper.getView<TextView>(R.id.tvMonthPriceZK)
        // A null discount is treated like an empty one and hides the label. Otherwise the label is
        // shown with the discount text.
        var monthBeForePriceZK = if (item.monthBeforePriceZK==null) "" else item.monthBeforePriceZK
        if (!TextUtils.isEmpty(monthBeForePriceZK)){
            tvMonthPriceZK.visibility = View.VISIBLE
            helper.setText(R.id.tvMonthPriceZK,item.monthBeforePriceZK)
        }else{
            tvMonthPriceZK.visibility = View.GONE
        }

    }
}
