/*
 * Binds one blacklist entry to a list row: the nickname, the ID, the ban reason and penalty, an
 * optional ban date, the unban line and the avatar. convert runs for each bound row on a reused
 * holder, so each optional text and image is set on every path. A status of -1 takes a separate
 * path that shows a fixed permanent-ban text instead of a date.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.black_list.BlackListJsonBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.utils.ext.setSpannableTextNoUnderline

/**
 * class describe： 黑名单
 */
class BlackListAdapter(layoutResId:Int= R.layout.item_black_list):
    BaseQuickAdapter<BlackListJsonBeen,BaseViewHolder>(layoutResId){

    /**
     * item must be non-null; the !! throws otherwise.
     */
    override fun convert(helper: BaseViewHolder, item: BlackListJsonBeen?) {
        helper.setText(R.id.tvBlackListName,item!!.nick_name)
        helper.setText(R.id.tvBlackListID,"ID："+item.id)
        helper.setText(R.id.tvBlackListReason,"禁封原因："+item.close_reason)
        helper.setText(R.id.tvBlackListContent,"禁封惩罚："+ item.deal)
        // A null or zero date counts as unset and clears the ban-time row.
        val do_close_date = item.do_close_date ?: 0
        if (do_close_date!=0L){
            helper.setText(R.id.tvBlackListDoCloseTime,"禁封时间："+ DateUtil.formatDate(do_close_date))
        } else {
            helper.setText(R.id.tvBlackListDoCloseTime, "")
        }

        val tvBlackListCloseTime = helper.getView<TextView>(R.id.tvBlackListCloseTime)
        // Any status other than -1 falls into the date branch, including a null status.
        if (item.status ==-1){ //永久
            tvBlackListCloseTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_999999))
            // Indexes 5 to 7 cover the last two characters, 永久, because the prefix 解封时间： is five
            // characters long.
            tvBlackListCloseTime.setSpannableTextNoUnderline(
                 "解封时间：永久",5, 7)
        }else{
            // Both branches set the same grey color, so a recycled row never keeps a color from an
            // earlier binding.
            tvBlackListCloseTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_999999))
            val close_date = item.close_date ?: 0
            // With no end date, this view is cleared.
            if (close_date !=0L){
                tvBlackListCloseTime.text ="解封时间："+ DateUtil.formatDate(close_date)
            } else {
                tvBlackListCloseTime.text = ""
            }
        }

        val headView = helper.getView<ImageView>(R.id.iv_header)
        val head_img_url = item.head_img_url
        // An empty or null URL skips loading and shows the default head.
        if (!TextUtils.isEmpty(head_img_url)){
            // Glide loads the avatar through the project helper, which takes the context, the URL
            // and the target view.
            GlideUtils.loadImageWithFallback(mContext,head_img_url, headView)
        } else {
            headView.setImageResource(R.drawable.icon_default_head)
        }
    }
}
