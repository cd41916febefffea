/*
 * Binds one row of the apprentice ranking list: avatar, a medal image or numeric rank, nickname,
 * reward, a commission line and a payout status. Medal versus number is decided by row position,
 * the commission text by type, and the status view's visibility and wording by typeStatus and
 * status independently. convert requires a non-null item.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.model.json.ivitation.ApprenticeRankingAwardsBeen
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.utils.ext.setSpannableTextColorSmall
import de.hdodenhof.circleimageview.CircleImageView

class ApprenticeRankingAdapter @JvmOverloads constructor(
    res: Int = R.layout.item_apprentice_ranking
) : BaseQuickAdapter<ApprenticeRankingAwardsBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, item: ApprenticeRankingAwardsBeen?) {
        val bean = item!!
        //头像
        val img = helper.getView<CircleImageView>(R.id.iv_avater)
        val headImgUrl = bean.headImgUrl ?: ""
        if (!TextUtils.isEmpty(headImgUrl)) {
            GlideUtils.loadImageWithFallback(mContext, headImgUrl, img)
        } else {
            img.setImageResource(R.drawable.icon_default_head)
        }

        val tvGrade = helper.getView<TextView>(R.id.tvGrade)
        val ivGrade = helper.getView<ImageView>(R.id.ivGrade)

        // Positions 0 to 2 hide the number and show the gold, silver and copper icons; each when
        // block matches only one of those positions. From position 3 the rank shown is position +
        // 1, so the fourth row reads "4".
        if (helper.adapterPosition > 2) {
            tvGrade?.text = (helper.adapterPosition + 1).toString()
            tvGrade?.visibility = View.VISIBLE
            ivGrade?.visibility = View.GONE
        } else {
            tvGrade?.visibility = View.GONE
            ivGrade?.visibility = View.VISIBLE
            when (helper.adapterPosition) {
                0 -> ivGrade?.setImageResource(R.drawable.icon_apprentice_gold)
            }
            when (helper.adapterPosition) {
                1 -> ivGrade?.setImageResource(R.drawable.icon_apprentice_silver)
            }
            when (helper.adapterPosition) {
                2 -> ivGrade?.setImageResource(R.drawable.icon_apprentice_copper)
            }
        }

        helper.setText(R.id.tvNickName, bean.nickName)
        // BaseViewHolder.setGone takes a visible flag, so passing false hides tvNumber on every
        // row.
        helper.setGone(R.id.tvNumber, false)

        helper.setText(R.id.tvReward, "${bean.reward}元")

        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val tvCommission = helper.getView<TextView>(R.id.tvCommission)
        tvCommission?.visibility = View.VISIBLE
        // The text is cleared first, so a type other than 1 or 2 leaves the commission line empty
        // on a recycled row. For type 1 with recFriendAccount 12, str is "本月已提成12元". Start index 5
        // falls just after the five-character prefix and end length - 1 falls just before 元, so
        // the range handed to setSpannableTextColorSmall covers the amount.
        tvCommission?.text = ""
        if (bean.type == 1) {//本月已提成：
            val recFriendAccount = bean.recFriendAccount ?: 0
            val str = "本月已提成${recFriendAccount}元"
            tvCommission?.setSpannableTextColorSmall(
                str, 5, str.length - 1, R.color.text_color_red
            )
        }
        if (bean.type == 2) {//上月已提成：
            val recFriendAccount = bean.recFriendAccount ?: 0
            val str = "上月已提成${recFriendAccount}元"
            tvCommission?.setSpannableTextColorSmall(
                str, 5, str.length - 1, R.color.text_color_red
            )
        }
        //typeStatus 0正常提成 1不提成
        if (bean.typeStatus == 1) {
            tvStatus?.visibility = View.GONE
        } else {
            tvStatus?.visibility = View.VISIBLE
        }
        // A null status counts as 0 ("未到账"). Values other than -1, 0 and 1 keep the recycled text
        // and colour. The text is set whatever typeStatus is, even when the view is hidden.
        when(bean.status?:0){
            -1->{//已驳回
                tvStatus?.text = "已驳回"
                tvStatus?.setTextColor(ContextCompat.getColor(mContext,R.color.text_red_light_FA5050))
            }
            0->{//未到账
                tvStatus?.text = "未到账"
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.color_text_888888))
            }
            1->{//已到账
                tvStatus?.text = "已到账"
                tvStatus?.setTextColor(mContext.getAppColor(R.color.text_basic_green))
            }
        }
    }
}
