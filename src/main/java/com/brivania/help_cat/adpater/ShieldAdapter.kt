/*
 * Binds each ShieldListBeen into item_shield_list, showing the 屏蔽时间 time, the nickname and an
 * avatar that falls back to a default head drawable. The cancel button is registered as a child
 * click, so the hosting screen handles it rather than this adapter.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.shield_list.ShieldListBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils

class ShieldAdapter(layoutResId: Int = R.layout.item_shield_list)
    : BaseQuickAdapter< ShieldListBeen, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, been:  ShieldListBeen?) {
        helper.apply {
            // A null createDate becomes 0, and 0 clears the time text.
            val shieldTime = been!!.createDate ?: 0L
            if(shieldTime != 0L){
                setText(R.id.tvShieldTime,"屏蔽时间："+ DateUtil.formatDateTimeSeconds(shieldTime))
            } else {
                // Clearing the text keeps a recycled row from showing the previous item's time.
                setText(R.id.tvShieldTime, "")
            }
            val ivHeader=getView<ImageView>(R.id.iv_header)
            val headImg = been.headImg
            if(!TextUtils.isEmpty(headImg)){
                GlideUtils.loadImageWithFallback(mContext,headImg, ivHeader)
            } else {
                // Setting the default explicitly replaces any image left in this recycled view
                // from an earlier item.
                ivHeader.setImageResource(R.drawable.icon_default_head)
            }
            setText(R.id.tvShieldUserName,been.nickName)

            // The click is delivered to the adapter's item-child click listener together with this
            // row's position.
            addOnClickListener(R.id.butCancelShield)
        }
    }
}
