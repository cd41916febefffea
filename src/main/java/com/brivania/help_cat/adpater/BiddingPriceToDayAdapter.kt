/*
 * Fills one row of a BaseQuickAdapter list for each bidding record: the title, the amount with a 元
 * suffix, the type and project text, an optional bid time and a circular avatar. The adapter calls
 * convert once for each row it binds, handing it a reused holder, so each optional view is set in
 * both branches.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.bidding_price.UserCompetitionBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * class describe： 今日竞价
 */
class BiddingPriceToDayAdapter @JvmOverloads constructor(layoutResId: Int= R.layout.item_me_bidding_price):
    BaseQuickAdapter<UserCompetitionBeen, BaseViewHolder>(layoutResId){

    /**
     * item must not be null, since the !! below throws on a null row.
     */
    override fun convert(helper: BaseViewHolder, item: UserCompetitionBeen?) {
        helper.setText(R.id.tv_title,item!!.taskTitle)
        // The amount is shown with 元 appended; an account of 12 shows as 12元.
        helper.setText(R.id.tv_single_price,item.account.toString()+"元")
        helper.setText(R.id.tvType,item.typeName)
        helper.setText(R.id.tvContent,item.projectName)
        // A null or zero time counts as unset, and the time text is cleared.
        val comTime = item.comTime ?: 0
        if (comTime !=0L){
            helper.setText(R.id.tvPriceTime,"竞价时间："+ DateUtil.formatDateTimeSeconds(comTime))
        } else {
            helper.setText(R.id.tvPriceTime, "")
        }
        val headView = helper.getView<CircleImageView>(R.id.iv_header)
        // A null or empty URL becomes the empty string, so the !! on the load call only runs when
        // there is a URL.
        val headImg = if (item.headImg.isNullOrEmpty()) "" else item.headImg
        if (!TextUtils.isEmpty(headImg)){
            GlideUtils.loadImageWithFallback(mContext, headImg!!,headView)
        } else {
            // The default head replaces any image that a recycled row still shows.
            headView.setImageResource(R.drawable.icon_default_head)
        }
    }
}
