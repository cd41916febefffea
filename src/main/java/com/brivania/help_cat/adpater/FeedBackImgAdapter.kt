/*
 * Binds one slot of the feedback image picker. An item with an empty imgUrl is the "add" slot and
 * shows only the choose icon. An item with a URL shows the picture and a delete button. Which view
 * ids are registered for child clicks depends on the slot kind, so the host tells add, view and
 * delete apart by the clicked view's id.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.FeedBackImgBeen
import com.brivania.help_cat.utils.GlideUtils

class FeedBackImgAdapter(res: Int = R.layout.item_feed_back_img) : BaseQuickAdapter<FeedBackImgBeen, BaseViewHolder>(res) {


    override fun convert(helper: BaseViewHolder, been: FeedBackImgBeen?) {
        val ivChoicePic = helper.getView<View>(R.id.ivChoicePic) as ImageView
        val llChoiceIcon = helper.getView<View>(R.id.llChoiceIcon) as LinearLayout
        // The item is asserted non-null. In BaseViewHolder.setGone, true makes the view visible
        // and false sets it to GONE.
        if (TextUtils.isEmpty(been!!.imgUrl)) {
            // Only the choose icon is clickable in the add slot.
            helper.addOnClickListener(R.id.llChoiceIcon)
            helper.setGone(R.id.ivChoicePic, false)
            helper.setGone(R.id.llChoiceIcon, true)
            helper.setGone(R.id.ivDeleteChoicePic, false)
        } else {
            // A filled slot reports taps on the picture and on the delete icon separately.
            helper.addOnClickListener(R.id.ivChoicePic)
            helper.addOnClickListener(R.id.ivDeleteChoicePic)
            helper.setGone(R.id.ivChoicePic, true)
            helper.setGone(R.id.ivDeleteChoicePic, true)
            helper.setGone(R.id.llChoiceIcon, false)
            GlideUtils.loadImageSimple(mContext, been.imgUrl, ivChoicePic)
        }
    }
}
