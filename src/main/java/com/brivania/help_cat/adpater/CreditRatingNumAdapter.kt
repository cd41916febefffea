/*
 * Binds each credit rating entry to a row of text followed by a connector line. The line is
 * resized from the constructor's widthLine on every bind, and the last row hides its line.
 * Selected entries get white text. Their line is white, except at the position equal to
 * currentRating, where it dims to white_60. Unselected entries use white_60 for both the text and
 * the line.
 */
package com.brivania.help_cat.adpater

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.CreditRatingListNumBeen
import com.brivania.help_cat.utils.PhoneUtils

/**
 * 信誉等级显示界面
 */
class CreditRatingNumAdapter(var widthLine: Int) : BaseQuickAdapter<CreditRatingListNumBeen, BaseViewHolder>(R.layout.item_credit_rating_num) {


    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: CreditRatingListNumBeen?) {
        val line_num = helper.getView<LinearLayout>(R.id.lineNum)
        // Width is widthLine exactly as passed in, while height comes from
        // PhoneUtils.dp2px(mContext, 2.0f); the 5-pixel margins below are applied as raw values
        // without that conversion.
        line_num.layoutParams = LinearLayout.LayoutParams(widthLine, PhoneUtils.dp2px(
                mContext, 2.0f)).apply {
            leftMargin = 5
            rightMargin = 5
        }
        //判断是否显示
        line_num.visibility = if (helper.layoutPosition == data.size - 1) View.GONE else View.VISIBLE
        // The view is fetched as nullable, so the color calls below use safe calls and skip
        // coloring if it is absent.
        val tv = helper.getView<TextView?>(R.id.tvCreditRatingListNum)
        //显示信誉等级编号
        helper.setText(R.id.tvCreditRatingListNum, item!!.ratingStr ?: "")
        if (item.isChoice) {
            //选中
            tv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            //当前信誉等级
            if (helper.layoutPosition == item.currentRating) {
                // Example: with currentRating 3, a selected item at layoutPosition 3 gets a
                // white_60 line, while selected items at other positions get white.
                line_num.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_60))
            } else {
                line_num.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            }
        } else {
            //未选中
            tv?.setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
            line_num.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_60))
        }
    }
}
