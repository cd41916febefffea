/*
 * Binds one saved task to a list row: the avatar, the title, the type, the project, the counts and
 * the price. It registers the cancel view for child clicks, so a tap on it reaches the adapter's
 * item-child click listener rather than the row's click.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.collection.CollectionJsonBeen
import com.brivania.help_cat.utils.GlideUtils

/**
 * class describe： 收藏
 */
class CollectionAdapter(layoutResId:Int= R.layout.item_collection):
    BaseQuickAdapter<CollectionJsonBeen,BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: CollectionJsonBeen?) {
        // item must be non-null because of the !!. An empty or null URL shows the default head so
        // that a recycled row drops its old avatar.
        if (!TextUtils.isEmpty(item!!.headImgUrl)){
            val iv_header = helper.getView<ImageView>(R.id.iv_header)
            GlideUtils.loadImageWithFallback(mContext,item.headImgUrl, iv_header)
        } else {
            helper.getView<ImageView>(R.id.iv_header).setImageResource(R.drawable.icon_default_head)
        }
        helper.setText(R.id.tv_title,item.taskTitle)
        helper.setText(R.id.tvTypeName,item.typeName)
        helper.setText(R.id.tvProjectName,item.projectName)
        // tvRemainCount receives recCount, so 5 shows as 5人已赚, and tvRecCount on the next line
        // receives remainCount.
        helper.setText(R.id.tvRemainCount,item.recCount.toString()+"人已赚")
        helper.setText(R.id.tvRecCount,"剩余"+item.remainCount+"单")
        // The price is shown with a leading plus sign, so 3 shows as +3元.
        helper.setText(R.id.tv_singlePrice, "+"+item.singlePrice+"元")
        helper.addOnClickListener(R.id.tvCancelCollection)
    }
}
