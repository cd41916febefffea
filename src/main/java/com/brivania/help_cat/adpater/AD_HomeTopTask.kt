/*
 * Binds top-task entries to whichever layout the adapter is built with, switching each row between
 * a content group and an empty-state group according to isEmptyTop. Content rows get text, a
 * highlighted finish count, an avatar and recommend/top badges. The divider is shown only when the
 * layout is the four-grid one.
 */
package com.brivania.help_cat.adpater

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.HomeIndexTopTaskListBeen
import com.brivania.help_cat.utils.HashTextParser
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.ext.buildCornerDp
import com.brivania.help_cat.ext.buildSolid
import com.brivania.help_cat.ext.getAppColor

class AD_HomeTopTask(val layoutResId: Int, list : List<HomeIndexTopTaskListBeen>) : BaseQuickAdapter<HomeIndexTopTaskListBeen, BaseViewHolder>(layoutResId, list) {
    
    /**
     * A null entry is skipped entirely, so its recycled row keeps whatever it last showed.
     */
    override fun convert(helper: BaseViewHolder, been: HomeIndexTopTaskListBeen?) {
        if (been != null) {
            val isEmpty = been.isEmptyTop()
            // 设置统⼀的item背景
            helper.getView<View>(R.id.cl_home_top).background = GradientDrawable()
                .buildCornerDp(4f)
                .buildSolid(mContext.getAppColor(
                    R.color.white
                ))
            
            // 控制正常内容和空状态的显示/隐藏
            helper.setGone(R.id.group_home_top_content, !isEmpty) // 正常内容组
            // setGone shows a view when its flag is true and hides it otherwise, so exactly one of
            // the two groups is visible.
            helper.setGone(R.id.group_home_top_empty, isEmpty) // 空状态组
            
            if (!isEmpty) {
                // 设置正常数据
                helper.setText(R.id.tv_title, been.title ?: "")
                helper.setText(R.id.tvType, been.typeName ?: "")
                helper.setText(R.id.tvProjectName, been.projectName ?: "")
                // A null singlePrice leaves just "元".
                helper.setText(R.id.tvSinglePrice, "${been.singlePrice ?: ""}元")
                
                // 设置已赚数量
                val finishCountText = "#${been.finishCount?.toInt() ?: 0}#人已赚"
                // For finishCount 12.0 the text is "#12#人已赚": the count sits between # marks and
                // is passed with the price_red color to highlightHashText.
                val highlightedText = HashTextParser.highlightHashText(
                    finishCountText, 
                    mContext.getAppColor(R.color.price_red)
                )
                helper.setText(R.id.tvFinishCount, highlightedText)
                
                // A null remainCount gives "剩余0单".
                helper.setText(R.id.tvRemainCount, "剩余" + (been.remainCount ?: "0") + "单")
                val headerImageView = helper.getView<ImageView>(R.id.iv_header)
                val avatarUrl = been.headImg ?: ""
                // An empty or null headImg shows the default head.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    GlideUtils.loadImageWithFallback(mContext, avatarUrl, headerImageView)
                } else {
                    headerImageView.setImageResource(R.drawable.icon_default_head)
                }
                
                // 设置推荐和置顶标签显示状态
                val isRecommend = (been.recommandStatus?.toInt() ?: 1) != 1
                // A null status defaults to 1, and only a value other than 1 shows the badge. For
                // example, recommandStatus 2 shows iv_task_recommend, while null or 1 hides it.
                val isTop = (been.topStatus?.toInt() ?: 1) != 1
                helper.setGone(R.id.iv_task_recommend, isRecommend)
                helper.setGone(R.id.iv_task_top, isTop)
                
                // 为四格布局显示分割线
                val isFourGrid = layoutResId == R.layout.item_home_top_grid_four
                helper.setGone(R.id.view_divider, isFourGrid)
            } else {
                // 空状态时隐藏分割线和任务标签
                helper.setGone(R.id.view_divider, false)
                // The badges are hidden here too, so a recycled row that last showed content does
                // not keep them.
                helper.setGone(R.id.iv_task_recommend, false)
                helper.setGone(R.id.iv_task_top, false)
            }
        }
    }
}
