/*
 * Binds one task-claim record to each row, showing the claim time to the second, the claimant's
 * nickname and avatar, and a status badge. The item is force-unwrapped, so a null row throws.
 * Status 1 hides the badge. Statuses 2 to 6 each set their own drawable and make the badge
 * visible.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.TaskUserRecDataListBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils

/**
 * 任务领取人
 */

class TaskReceiptUserAdapter(layoutResId: Int = R.layout.item_task_receipt_adapter) :
    BaseQuickAdapter<TaskUserRecDataListBeen, BaseViewHolder>(layoutResId) {


    override fun convert(holder: BaseViewHolder, item: TaskUserRecDataListBeen?) {


        //领取时间
        if ((item!!.recDate ?: 0) != 0L) {
            // A non-zero recDate is formatted down to seconds.
            holder.setText(
                R.id.tvTime,
                DateUtil.formatDateTimeSeconds(item.recDate ?: 0)
            )
        } else {
            // The text is cleared explicitly when the date is null or 0, so a recycled row doesn't
            // show an earlier claim time.
            holder.setText(R.id.tvTime, "")
        }


        //昵称
        holder.setText(R.id.tv_title, item.nickName)
        //头像
        if (!TextUtils.isEmpty(item.headImg)) {
            // The avatar loads only for a non-empty URL. Otherwise the default head is shown.
            val compan_logo =
                holder.getView<View>(R.id.iv_header) as ImageView
            GlideUtils.loadImageWithFallback(mContext, item.headImg, compan_logo)
        } else {
            (holder.getView<View>(R.id.iv_header) as ImageView).setImageResource(R.drawable.icon_default_head)
        }

        //任务状态
        holder.getView<ImageView>(R.id.ivStatus).run {
            // A null status becomes 0. Status 0, or any value outside 1 to 6, changes neither
            // image nor visibility, so the badge keeps the state from the view's previous binding.
            when (item.status ?: 0) {
                // INVISIBLE hides the badge but keeps its space in the layout, unlike GONE.
                1 -> visibility = View.INVISIBLE
                2 -> {
                    setImageResource(R.drawable.icon_receipt_audit)
                    visibility = View.VISIBLE
                }
                3 -> {
                    setImageResource(R.drawable.icon_task_unqualified)
                    visibility = View.VISIBLE
                }
                4 -> {
                    setImageResource(R.drawable.icon_receipt_give_up)
                    visibility = View.VISIBLE
                }
                5 -> {
                    setImageResource(R.drawable.icon_examine_expired)
                    visibility = View.VISIBLE
                }
                6 -> {
                    setImageResource(R.drawable.icon_receipt_finish)
                    visibility = View.VISIBLE
                }
            }
        }
    }


}
