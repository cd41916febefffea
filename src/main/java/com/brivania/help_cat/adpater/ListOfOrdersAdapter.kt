/*
 * Binds each apprentice ranking entry into one row of the ranking list: avatar, rank marker,
 * nickname, referred-friend count and reward. The adapter keeps no state of its own. The base
 * adapter calls convert for each row it shows, and the rank comes from the holder's adapter
 * position, not from the item.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.ivitation.ApprenticeRankingAwardsBeen
import com.brivania.help_cat.utils.GlideUtils

import de.hdodenhof.circleimageview.CircleImageView

class ListOfOrdersAdapter(layoutId:Int= R.layout.item_apprentice_ranking) : BaseQuickAdapter<ApprenticeRankingAwardsBeen, BaseViewHolder>(layoutId) {
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: ApprenticeRankingAwardsBeen?) {
        val ivPortrait = helper!!.getView<CircleImageView>(R.id.iv_avater)
        // A null URL becomes an empty string, so one isEmpty check sends both null and blank URLs
        // to the default head image.
        val headImgUrl = if(item!!.headImgUrl==null) "" else item.headImgUrl
        if(!TextUtils.isEmpty(headImgUrl)){
            GlideUtils.loadImageWithFallback(mContext,headImgUrl,ivPortrait)
        }else{
            ivPortrait.setImageResource(R.drawable.icon_default_head)
        }
        val tvGrade = helper.getView<TextView>(R.id.tvGrade)
        val ivGrade = helper.getView<ImageView>(R.id.ivGrade)

        val position = helper.adapterPosition
        // Positions 0 to 2 show a medal image and hide the number. Later rows show the 1-based
        // rank as text, so position 3 reads "4". Each branch sets the visibility of both views
        // because rows are reused.
        if(position>2){
            tvGrade.text = "${helper.adapterPosition+1}"
            tvGrade.visibility = View.VISIBLE
            ivGrade.visibility = View.GONE
        }else{
            tvGrade.visibility = View.GONE
            ivGrade.visibility = View.VISIBLE
            if(position==0){
                ivGrade.setImageResource(R.drawable.icon_apprentice_gold)
            }
            if(position==1){
                ivGrade.setImageResource(R.drawable.icon_apprentice_silver)
            }
            if(position==2){
                ivGrade.setImageResource(R.drawable.icon_apprentice_copper)
            }
        }

        helper.setText(R.id.tvNickName, item.nickName)
        helper.setText(R.id.tvNumber, item.recFriendNum)
        helper.setText(R.id.tvReward, "${item.reward}元")
    }
}
