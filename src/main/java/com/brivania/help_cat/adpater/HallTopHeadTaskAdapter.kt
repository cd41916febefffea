/*
 * Fills the sliding cards of the hall header, one HeadTaskBeen per card. Each card shows a round
 * avatar, a deposit badge, the task type, project name, earned and remaining counts, title and
 * unit price.
 */
package com.brivania.help_cat.adpater

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.HeadTaskBeen
import com.brivania.help_cat.utils.GlideUtils

/**
 * @package com.brivania.help_cat.adpater
 * @description 大厅头部轮播图任务
 */
class HallTopHeadTaskAdapter : BaseQuickAdapter<HeadTaskBeen, BaseViewHolder>(R.layout.item_sliding_card) {

    override fun convert(holder: BaseViewHolder, been: HeadTaskBeen?) {
        GlideUtils.loadCircleImage(mContext, been!!.headImg, holder!!.getView<ImageView>(R.id.iv_header))
        // With this BaseViewHolder, setGone(id, true) makes the view visible and false makes it
        // GONE. So fl_status3 appears only for tasks with a deposit.
        if (been.isHasDeposit){
            holder.setGone(R.id.fl_status3,true)
        }else{
            holder.setGone(R.id.fl_status3,false)
        }
        holder.setText(R.id.tvType, been.typeName)
                .setText(R.id.tvProjectName, been.projectName)
                .setText(R.id.tvFinishCount, "${been.finishCount}人已赚")
                .setText(R.id.tvRemainCount, "剩余数${been.remainCount}")
                .setText(R.id.tv_title, been.title)
                .setText(R.id.tvSinglePrice, "${been.singlePrice}元")
    }
}
