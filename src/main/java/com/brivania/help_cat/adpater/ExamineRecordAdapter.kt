/*
 * Binds one review record to a row: the avatar, nickname, price with a plus sign and currency
 * suffix, review and receiving times, and a status badge. Timestamps go through
 * DateUtil.formatDateTimeSeconds. A null or zero timestamp leaves its text view untouched. Avatar
 * taps go to the adapter's item-child-click listener, and the status code picks the badge image.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.examine.record_all.ExamineRecordList
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView

class ExamineRecordAdapter(layout: Int = R.layout.item_examine_record_adapter) : BaseQuickAdapter<ExamineRecordList, BaseViewHolder>(layout) {


    override fun convert(helper: BaseViewHolder, list: ExamineRecordList?) {
        val ivHeader = helper.getView<View>(R.id.iv_header) as CircleImageView
        // A null or empty URL skips loading, so the avatar shows the default head.
        val url = list?.headImgUrl ?: ""
        if (!TextUtils.isEmpty(url)) {
            // When the URL is non-empty, the raw headImgUrl is passed, which is the same value as
            // url.
            GlideUtils.loadImageWithFallback(mContext, list?.headImgUrl, ivHeader)
        } else {
            ivHeader.setImageResource(R.drawable.icon_default_head)
        }
        val tvTime = helper.getView<View>(R.id.tvTime) as TextView
        // This asserts the item non-null, so a null item throws here even though the avatar code
        // above used safe calls.
        list!!.examineDate?.let {
            // Zero counts as "no date", so the time text keeps whatever it held before.
            if (it != 0L) {
                val examineDate = DateUtil.formatDateTimeSeconds(it)
                tvTime.text = examineDate.toString()
            }
        }

        // The receiving time follows the same rule: null or 0 skips setting the text.
        list.recDate?.let {
            if (it != 0L) {
                helper.setText(R.id.tvReceivingTime, DateUtil.formatDateTimeSeconds(it).toString())
            }
        }

        helper.setText(R.id.tv_title, list.nickName)
        helper.setText(R.id.tv_single_Price, "+${list.singlePrice}元")
        helper.addOnClickListener(R.id.iv_header)

        val ivStatus = helper.getView<ImageView>(R.id.ivStatus)
        // Status 1 hides the badge with INVISIBLE, so the layout keeps its space. Statuses 2–6
        // each show their own icon. Any other value leaves the badge as last bound.
        when (list.status) {
            1 -> {
                ivStatus.visibility = View.INVISIBLE
            }
            2 -> {
                ivStatus.setImageResource(R.drawable.icon_receipt_audit)
                ivStatus.visibility = View.VISIBLE

            }
            3 -> {
                ivStatus.setImageResource(R.drawable.icon_task_unqualified)
                ivStatus.visibility = View.VISIBLE

            }
            4 -> {
                ivStatus.setImageResource(R.drawable.icon_receipt_give_up)
                ivStatus.visibility = View.VISIBLE

            }
            5 -> {
                ivStatus.setImageResource(R.drawable.icon_examine_expired)
                ivStatus.visibility = View.VISIBLE

            }
            6 -> {
                ivStatus.setImageResource(R.drawable.icon_receipt_finish)
                ivStatus.visibility = View.VISIBLE

            }
        }


    }
}
