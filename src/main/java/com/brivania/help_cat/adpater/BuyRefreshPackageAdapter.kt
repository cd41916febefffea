/*
 * Binds one refresh-package option to a selectable tile that shows its price and refresh count.
 * The item's isChoice flag drives both the tile background and the text color, so toggling that
 * flag and rebinding the row switches the whole tile between selected and unselected looks.
 */
package com.brivania.help_cat.adpater

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.refresh_package.BuyRefreshPackageDataBeen

/**
 * class describe： 买刷新包
 */
class BuyRefreshPackageAdapter(layoutResId:Int= R.layout.item_buy_refresh_package):
    BaseQuickAdapter<BuyRefreshPackageDataBeen,BaseViewHolder>(layoutResId){

    /**
     * item must be non-null; the !! on the next use throws otherwise.
     */
    override fun convert(helper: BaseViewHolder, item: BuyRefreshPackageDataBeen?) {
        val linear = helper.getView<LinearLayout>(R.id.llChoiceDevice)

        linear.setBackgroundResource(if (item!!.isChoice) R.drawable.shape_bg_red_white_5 else R.drawable.shape_bg_99_white_5)

        val tv_text = helper.getView<TextView>(R.id.tv_text)
        // A price of 30 shows as 30元, and a refreshCount of 10 shows as 10次刷新.
        tv_text.text = "${item.price}元"
        val tv_refresh_num = helper.getView<TextView>(R.id.tv_refresh_num)
        tv_refresh_num.text = "${item.refreshCount}次刷新"

        // A selected tile uses the orange theme color and an unselected tile uses grey, and the
        // same color goes to both texts.
        val color = mContext.getAppColor(if (item.isChoice) R.color.theme_orange_primary else R.color.color_text_999999)

        tv_text.setTextColor(color)
        tv_refresh_num.setTextColor(color)

    }
}
