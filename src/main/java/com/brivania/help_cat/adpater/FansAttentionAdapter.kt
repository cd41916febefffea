/*
 * Binds a row for a fan or followed user: the nickname, a follow button and an avatar. The
 * button's label and background show whether the user is already followed. A null isFollow counts
 * as not followed. Button clicks go to the adapter's item-child-click listener, so the host screen
 * decides what a tap does.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.fans_attention.FansAttentionListBeen
import com.brivania.help_cat.utils.GlideUtils

class FansAttentionAdapter(res: Int = R.layout.item_fans_attention) : BaseQuickAdapter<FansAttentionListBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, been: FansAttentionListBeen?) {

        // The item is asserted non-null, so a null item throws here.
        helper.setText(R.id.tvFansName, been!!.nickName)
        val butFans = helper.getView<View>(R.id.butFans) as Button
        val isFollow = been.isFollow ?: false
        // Followed users get the grey "followed" style, and others get the red "follow" style.
        if ((isFollow)) {
            butFans.text = "已关注"
            butFans.setBackgroundResource(R.drawable.shape_gray_5_deep)
        } else {
            butFans.text = "关注"
            butFans.setBackgroundResource(R.drawable.shape_text_red_5)
        }
        // This registers the button for clicks in both states, so the host must check isFollow to
        // know which action a tap means.
        helper.addOnClickListener(R.id.butFans)


        val ivHeader = helper.getView<View>(R.id.iv_header) as ImageView
        val headImgUrl = been.headImgUrl
        // A null or empty URL skips loading and shows the default head.
        if (!TextUtils.isEmpty(headImgUrl)) {
            GlideUtils.loadImageWithFallback(mContext, headImgUrl, ivHeader)
        } else {
            ivHeader.setImageResource(R.drawable.icon_default_head)
        }
    }
}
