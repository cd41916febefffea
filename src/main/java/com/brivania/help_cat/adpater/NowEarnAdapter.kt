/*
 * Binds each popup task item to a row: it loads the head image through GlideUtils, shows or hides
 * fl_status3 according to isHasDeposit, and fills the text views with type, name, counts, title
 * and price, adding fixed text around the numbers.
 */
package com.brivania.help_cat.adpater

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.IndexPopTasksListBeen
import com.brivania.help_cat.utils.GlideUtils

class NowEarnAdapter : BaseQuickAdapter<IndexPopTasksListBeen, BaseViewHolder>(
        R.layout.item_dialog_now_earn) {

    override fun convert(holder: BaseViewHolder, item: IndexPopTasksListBeen?) {

        val ivHead = holder.getView<ImageView>(R.id.iv_header)
        // item!! throws on a null item, so the list must hold no nulls.
        GlideUtils.loadImage(mContext, item!!.headImg, ivHead)
        // setGone's boolean means visible: true shows fl_status3 for deposit tasks, and false
        // removes it from the layout.
        if(item.isHasDeposit){
            holder.setGone(R.id.fl_status3,true)
        }else{
            holder.setGone(R.id.fl_status3,false)
        }
        holder.setText(R.id.tvType,item.typeName)
        holder.setText(R.id.tvProjectName,item.projectName)
        holder.setText(R.id.tvFinishCount,"${item.finishCount}人已赚")
        holder.setText(R.id.tvRemainCount,"剩余数${item.remainCount}")
        holder.setText(R.id.tv_title,item.title)
        // The price is interpolated as it stands with no rounding, so 1.5 shows as "1.5" followed
        // by the unit.
        holder.setText(R.id.tvSinglePrice,"${item.singlePrice}元")
    }
}
