/*
 * Binds one give-up feedback record per row. Each row shows the submitter's avatar, nickname,
 * reason text and submit time, a report reason label picked from a fixed list, and an optional
 * picture grid. convert runs for each row being bound and writes every field of that row's
 * GiveUpDataList into the views of item_give_up_reason. The picture grid gets its own adapter on
 * each bind.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.give_up.GiveUpDataList
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils
import com.brivania.help_cat.utils.ext.setSpannableTextNoUnderline
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.max
import kotlin.math.min

/**
 * @package com.brivania.help_cat.adpater
 * @description 放弃任务原因列表
 */
class GiveUpReasonAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_give_up_reason) :
        BaseQuickAdapter<GiveUpDataList, BaseViewHolder>(layoutResId) {
    //任务投诉用户，因用户选择投诉类型。
    private val reportReasonStr = arrayListOf("任务不合理、无法达到要求", "任务描述与实际操作过程不符，导致消耗太多时间", "任务分类不正确或有其它违规行为", "联系任务主没有任何回应", "任务要求私下交易", "任务关键词与实际不符", "其它")

    override fun convert(helper: BaseViewHolder, list: GiveUpDataList?) {
        val ivUserIcon = helper.getView<CircleImageView>(R.id.iv_user_icon)!!
        // An empty or null headImgUrl shows the default head drawable instead of loading an image.
        if (!TextUtils.isEmpty(list!!.headImgUrl)) {
            GlideUtils.loadImageWithFallback(mContext, list.headImgUrl, ivUserIcon)
        } else {
            ivUserIcon.setImageResource(R.drawable.icon_default_head)
        }
        // A null date is passed to DateUtil as 0.
        helper.setText(R.id.tvContentMsg, list.reason)
                .setText(R.id.tvReasonName, list.nickName)
                .setText(R.id.tvSubmitTime, "反馈时间：${DateUtil.formatDateTimeMinutes(list.date ?: 0)}")
        // 将 reasonType 换算为列表下标，并限制在有效范围内
        var index = list.reasonType - 1
        // reasonType is 1-based, and the clamping keeps the index inside the seven entries. For
        // example, reasonType 3 gives index 2, while 0 or below gives the first entry and 8 or
        // above gives the last entry, "其它".
        index = min(index, reportReasonStr.size - 1)
        index = max(index, 0)
        val reason = reportReasonStr[index]
        if (!TextUtils.isEmpty(reason)) {
            val reportReasonS = "举报原因：$reason"
            // The span starts at 5, the length of the prefix "举报原因：", so it covers only the reason
            // text.
            helper.getView<android.widget.TextView>(R.id.tvReasonType).setSpannableTextNoUnderline(reportReasonS, 5, reportReasonS.length)
        }
        val rvPicList = helper.getView<RecyclerView>(R.id.rvPicList)
        val imgUrls = list.imgUrls
        if (null != imgUrls && imgUrls.isNotEmpty()) {
            rvPicList.visibility = View.VISIBLE
            // Each bind that has pictures sets up a 3-column grid with a new
            // VerificationDiagramAdapter. A null or empty imgUrls hides the grid with GONE.
            val verificationDiagramAdapter = VerificationDiagramAdapter(mContext, 0)
            rvPicList.layoutManager = GridLayoutManager(mContext, 3)
            rvPicList.adapter = verificationDiagramAdapter
            verificationDiagramAdapter.setNewData(list.imgUrls)
        } else {
            rvPicList.visibility = View.GONE
        }
    }
}
