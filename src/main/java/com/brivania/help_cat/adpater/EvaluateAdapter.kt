/*
 * Fills each review row with a label and star rating derived from grade, plus the reviewer's head
 * image, name, task name, content and time. Null text fields show as empty strings. A missing or
 * empty head image falls back to the default drawable. A missing or zero createDate writes no
 * time.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.evaluate.EvaluateListJsonModel
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils

/**
 * 评价数据显示
 */
class EvaluateAdapter(res: Int = R.layout.item_evaluate) : BaseQuickAdapter<EvaluateListJsonModel, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, item: EvaluateListJsonModel?) {
        //设置评论显示
        when (item!!.grade) {
            // Five grades map to three labels: 1 is 差评, 2 and 3 are 中评, and 4 and 5 are 好评. Any
            // other grade, null included, sets no label, so the view keeps whatever text it
            // already had.
            1 -> helper.setText(R.id.tvEvaluateVip, "差评")
            2 -> helper.setText(R.id.tvEvaluateVip, "中评")
            3 -> helper.setText(R.id.tvEvaluateVip, "中评")
            4 -> helper.setText(R.id.tvEvaluateVip, "好评")
            5 -> helper.setText(R.id.tvEvaluateVip, "好评")
        }
        //评分
        val ratBar = helper.getView<RatingBar>(R.id.ratingGrade)
        // A null grade shows as one star.
        ratBar.rating = (item.grade ?: 1).toFloat()
        //发布任务人头像
        val img: ImageView = helper.getView(R.id.iv_header)
        val img_url = item.headImg ?: ""
        if (!TextUtils.isEmpty(img_url)) {
            GlideUtils.loadImage(mContext, img_url, img)
        } else {
            img.setImageResource(R.drawable.icon_default_head)
        }
        helper.setText(R.id.tv_title, item.nickName ?: "")
        helper.setText(R.id.tv_evaluate_task_name, "任务："+(item.projectName ?: ""))
        helper.setText(R.id.tv_evaluate_content, item.content ?: "")
        //评价时间
        val publishTimeStr = item.createDate ?: 0L
        // A null createDate becomes 0 and skips the time text.
        if (publishTimeStr != 0.toLong()) {
            helper.setText(R.id.tv_evaluate_time, DateUtil.formatDateTimeMinutes(publishTimeStr))
        }
    }
}
