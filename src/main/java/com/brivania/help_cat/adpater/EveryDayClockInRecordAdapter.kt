/*
 * Binds each daily clock-in record: the date from createDate, the status text from statusMsg and
 * the amount text from msg. The status code then colors both texts as a pair: -1 yellow, 0 gray
 * and 1 green. Other status values set no color.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.every_day_clock_record.EveryDayClockDataPageListBeen
import com.brivania.help_cat.utils.DateUtil

/**
 * 每日打卡记录
 */
class EveryDayClockInRecordAdapter(res: Int = R.layout.item_every_day_clock_in_record) : BaseQuickAdapter<EveryDayClockDataPageListBeen, BaseViewHolder>(res) {


    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: EveryDayClockDataPageListBeen?) {
        val tvClockTime=helper.getView<TextView>(R.id.tvChallengeTime)
        val timeLong=item!!.createDate
        // A createDate of 0 counts as no date, so the time view is not written.
        if (timeLong!=0L){
            tvClockTime.text=DateUtil.formatDate(timeLong) //显示时间
        }
        //打卡状态
        val tvChallengeStatus=helper.getView<TextView>(R.id.tvChallengeStatus)
        val tvChallengeMoney=helper.getView<TextView>(R.id.tvChallengeMoney)
        // The status code only picks colors and never changes the text. For example, status 1
        // paints both views text_basic_green, while status 2 matches no branch and keeps whatever
        // colors the view already had.
        val stateInt=item.status
        // statusMsg and msg are shown as given, with no null fallback.
        tvChallengeStatus.text=item.statusMsg
        tvChallengeMoney.text=item.msg
        //显示指定的内容
        when(stateInt){
            -1->{
                // Status and amount always receive the same color resource, so the two views stay
                // visually matched.
                tvChallengeStatus.setTextColor(mContext.getAppColor(R.color.text_basic_yellow))
                tvChallengeMoney.setTextColor(mContext.getAppColor(R.color.text_basic_yellow))
            }
            0->{
                tvChallengeStatus.setTextColor(mContext.getAppColor(R.color.text_basic_gray6))
                tvChallengeMoney.setTextColor(mContext.getAppColor(R.color.text_basic_gray6))
            }
            1->{
                tvChallengeStatus.setTextColor(mContext.getAppColor(R.color.text_basic_green))
                tvChallengeMoney.setTextColor(mContext.getAppColor(R.color.text_basic_green))
            }
        }
    }
}
