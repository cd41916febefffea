/*
 * Binds one auto-refresh task row: name, start and end times, refresh interval and repeat mode,
 * refresh count, last refresh time, and a start/pause button. convert requires a non-null item.
 * Click listeners are registered on the delete button, the start/pause button and the row
 * container. The hosting screen therefore receives those taps through the adapter's child-click
 * callback, not the plain item click.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshDataTarListBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.TimeLimitFormatter

class AutoRefreshAdapter @JvmOverloads constructor(res:Int= R.layout.item_auto_refresh):BaseQuickAdapter<AutoRefreshDataTarListBeen, BaseViewHolder>(res){

    override fun convert(helper: BaseViewHolder, item: AutoRefreshDataTarListBeen?) {
        val bean = item!!
        helper.setText(R.id.tvImName, bean.name)

        val startTime = bean.startDate ?: 0
        val endTime = bean.endDate ?: 0

        helper.addOnClickListener(R.id.btnDel)
        val timeLimitStr = TimeLimitFormatter.formatTimeLimit("${bean.timeLimit}")
        val everyDayRepeat = bean.everyDayRepeat ?: "0"
        var timeTypeStr =""
        // Both time fields are blanked first, so a zero start or end date leaves the field empty
        // rather than showing a recycled row's time. A null everyDayRepeat counts as "0". A
        // non-repeating task shows the full date and time, while any other value shows only the
        // time with seconds.
        helper.setText(R.id.tvStartTime, "")
        helper.setText(R.id.tvEndTime, "")
        if (everyDayRepeat == "0") {//不重复
            if (startTime != 0L) {
                helper.setText(R.id.tvStartTime, "开始时间：" +
                        "${DateUtil.formatDateTimeSeconds(startTime)}")
            }
            if (endTime != 0L) {
                helper.setText(R.id.tvEndTime, "结束时间：" +
                        "${DateUtil.formatDateTimeSeconds(endTime)}")
            }
            timeTypeStr = "不重复"
        } else {//重复
            if (startTime != 0L) {
                helper.setText(R.id.tvStartTime, "开始时间：" +
                        "${DateUtil.formatTimeWithSeconds(startTime)}")
            }
            if (endTime != 0L) {
                helper.setText(R.id.tvEndTime, "结束时间：" +
                        "${DateUtil.formatTimeWithSeconds(endTime)}")
            }
            timeTypeStr = "每天重复"
        }
        // The result reads as the formatted interval followed by "一次，" and the repeat label, e.g.
        // "…一次，每天重复".
        helper.setText(R.id.tvImTime, "${timeLimitStr}一次，$timeTypeStr")
        helper.setText(R.id.tvLastRefreshCount, "已刷新次数：${bean.refreshCount}次")
        val lastRefreshDate = bean.lastRefreshDate ?: 0
        // The last-refresh line is visible only for a non-zero lastRefreshDate; here setGone's
        // true argument means show.
        if (lastRefreshDate!= 0L) {
            helper.setGone(R.id.tvLastRefreshTime, true)
            helper.setText(R.id.tvLastRefreshTime, "最后刷新时间：" +
                    "${DateUtil.formatDateTimeSeconds(lastRefreshDate)}")
        } else {
            helper.setGone(R.id.tvLastRefreshTime, false)
        }
        //开启暂停
        val tvStartAndStopBut = helper.getView<TextView>(R.id.tvStartAndStopBut)
        // A null status counts as -1, giving the gray "已到期" state. Status 0 offers "开始" on a green
        // shape, and every other value offers "暂停" on a red shape.
        when(bean.status ?: -1){
            0->{
                tvStartAndStopBut?.text = "开始"
                tvStartAndStopBut?.setBackgroundResource(R.drawable.shape_text_green_5)
                tvStartAndStopBut?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
            -1-> {//已到期
                tvStartAndStopBut?.text = "已到期"
                tvStartAndStopBut?.setBackgroundResource(R.drawable.shape_gray_5)
                tvStartAndStopBut?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_333333))
            }
            else->{
                tvStartAndStopBut?.text = "暂停"
                tvStartAndStopBut?.setBackgroundResource(R.drawable.shape_text_red_5)
                tvStartAndStopBut?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
        }
        helper.addOnClickListener(R.id.tvStartAndStopBut)//暂停/开始
        helper.addOnClickListener(R.id.sll_main)
    }
}
