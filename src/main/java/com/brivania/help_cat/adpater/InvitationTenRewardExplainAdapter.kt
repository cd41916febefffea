/*
 * Binds reward explanation rows in which every item fills two halves, each with a mark, an icon, a
 * title and a money text taken from the item's first and second sets of fields. Only the row at
 * adapter position 0 can show its first half as a plain icon without the mark container, depending
 * on rewardMark.
 */
package com.brivania.help_cat.adpater

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.RewardTenBeen

/**
 * 首页 邀请好友     10个雷的奖励
 */
class InvitationTenRewardExplainAdapter : BaseQuickAdapter<RewardTenBeen, BaseViewHolder> {

    /**
     * The layout defaults to item_invatation_reward, so callers can create the adapter without
     * arguments.
     */
    constructor(res: Int = R.layout.item_invatation_reward): super(res) {
    }

    override fun convert(helper: BaseViewHolder, been: RewardTenBeen?) {
        val llMark1 = helper.getView<LinearLayout>(R.id.llMark1)
        val ivIconMark1 = helper.getView<ImageView>(R.id.ivIconMark1)
        val ivIcon1 = helper.getView<ImageView>(R.id.ivIcon1)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        val tvTitle1 = helper.getView<TextView>(R.id.tvRewardTenTitle1)
        val tvMoney1 = helper.getView<TextView>(R.id.tvRewardTenMoney1)

        val llMark2 = helper.getView<LinearLayout>(R.id.llMark2)
        val ivIconMark2 = helper.getView<ImageView>(R.id.ivIconMark2)
        val ivIcon2 = helper.getView<ImageView>(R.id.ivIcon2)
        val ivIconA = helper.getView<ImageView>(R.id.ivIconA)
        val tvTitle2 = helper.getView<TextView>(R.id.tvRewardTenTitle2)
        val tvMoney2 = helper.getView<TextView>(R.id.tvRewardTenMoney2)

        // Every branch sets the visibility of both halves, because a recycled holder keeps
        // whatever visibility an earlier position left on it. Null resource ids fall back to 0 and
        // null texts fall back to an empty string.
        if(helper.getAdapterPosition()==0){
            // A rewardMark of 0 means no mark: llMark1 is hidden and the plain ivIcon shows
            // iconId. Any other value is used directly as the mark image resource. For example,
            // rewardMark 0 at position 0 shows only ivIcon in the first half.
            if(been!!.rewardMark==0){
                llMark1.setVisibility(View.GONE)
                ivIcon.setVisibility(View.VISIBLE)
                ivIcon.setImageResource(been.iconId?:0)
                tvTitle1.setText(been.rewardTenTitle?:"")
                tvMoney1.setText(been.rewardTenMoney?:"")
            }else{
                llMark1.setVisibility(View.VISIBLE)
                ivIcon.setVisibility(View.GONE)
                ivIconMark1.setImageResource(been.rewardMark?:0)
                ivIcon1.setImageResource(been.iconId?:0)
                tvTitle1.setText(been.rewardTenTitle?:"")
                tvMoney1.setText(been.rewardTenMoney?:"")
            }

            llMark2.setVisibility(View.VISIBLE)
            ivIconA.setVisibility(View.GONE)
            ivIconMark2.setImageResource(been.rewardMark1?:0)
            ivIcon2.setImageResource(been.iconId1?:0)
            tvTitle2.setText(been.rewardTenTitle1?:"")
            tvMoney2.setText(been.rewardTenMoney1?:"")
        }else{
            // Rows after the first always show both halves with their mark images and keep the
            // plain icons hidden.
            llMark1.setVisibility(View.VISIBLE)
            ivIcon.setVisibility(View.GONE)
            llMark2.setVisibility(View.VISIBLE)
            ivIconA.setVisibility(View.GONE)
            ivIconMark1.setImageResource(been!!.rewardMark?:0)
            ivIcon1.setImageResource(been.iconId?:0)
            tvTitle1.setText(been.rewardTenTitle?:"")
            tvMoney1.setText(been.rewardTenMoney?:"")
            ivIconMark2.setImageResource(been.rewardMark1?:0)
            ivIcon2.setImageResource(been.iconId1?:0)
            tvTitle2.setText(been.rewardTenTitle1?:"")
            tvMoney2.setText(been.rewardTenMoney1?:"")
        }
    }

}
