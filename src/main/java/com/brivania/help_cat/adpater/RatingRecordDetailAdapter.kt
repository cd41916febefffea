/*
 * Binds each credit-score record to a row: its description, a signed score colored by direction,
 * and its creation time formatted through DateUtil or left empty.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.credit_rating_record_detail.RatingRecordDetailPageListBeen
import com.brivania.help_cat.utils.DateUtil

class RatingRecordDetailAdapter : BaseQuickAdapter<RatingRecordDetailPageListBeen, BaseViewHolder>(R.layout.item_credit_rating_record_detail) {

    override fun convert(helper: BaseViewHolder, item: RatingRecordDetailPageListBeen?) {

        item!!.let {
            helper.setText(R.id.tvCreditRatingExplain, it.desc ?: "")
            val tvCreditRating = helper.getView<TextView>(R.id.tvCreditRating)
            val tvCreditTime = helper.getView<TextView>(R.id.tvCreditRatingTime)
            // score is used without a null fallback, unlike desc and createDate.
            val credit = it.score
            // A minus sign at either end marks a deduction, so "-5" or "5-" is shown as it stands
            // in red. Any other value gets a "+" prefix in theme blue, so "3" becomes "+3"
            // followed by the unit.
            if (credit.startsWith("-") || credit.endsWith("-")) {
                tvCreditRating.text = "${credit}分"
                tvCreditRating.setTextColor(getAppColor(mContext, R.color.text_red_light_FA5050))
            } else {
                tvCreditRating.text = "+${credit}分"
                tvCreditRating.setTextColor(getAppColor(mContext, R.color.theme_blue_primary))
            }

            // A null or zero createDate shows as empty text instead of a formatted time.
            val time = it.createDate ?: 0L
            if (time != 0L)
                tvCreditTime.text = DateUtil.formatDateTimeSeconds(time)
            else tvCreditTime.text = ""
        }
    }

}
