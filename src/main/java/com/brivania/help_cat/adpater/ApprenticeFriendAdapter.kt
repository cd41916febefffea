/*
 * Binds one apprentice record to each row of a BaseQuickAdapter list, showing the nickname, the
 * earned amount with a 元 suffix, the creation time formatted to minutes, and the avatar. The
 * adapter calls convert for each bound row, and convert requires a non-null item.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.ivitation.ApprenticeListBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils

/**
 * 徒弟列表
 */
class ApprenticeFriendAdapter @JvmOverloads constructor(
    res: Int = R.layout.item_apprentice_adapter_1
) : BaseQuickAdapter<ApprenticeListBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, item: ApprenticeListBeen?) {
        val bean = item!!
        helper.setText(R.id.tvNickName, bean.nickName)

        // A null or empty taskAccount shows "0 元". Both branches set the text, so a recycled row
        // never keeps the previous item's amount.
        val taskAccount = bean.taskAccount ?: ""
        if (!TextUtils.isEmpty(taskAccount)) {
            helper.setText(R.id.tvApprenticeMoney, "$taskAccount 元")
        } else {
            helper.setText(R.id.tvApprenticeMoney, "0 元")
        }

        val time = bean.createDate ?: 0
        helper.setText(R.id.tvApprenticeTime, DateUtil.formatDateTimeMinutes(time))
        //头像
        val img = helper.getView<ImageView>(R.id.iv_header)
        val headImgUrl = bean.headImgUrl ?: ""
        // With no URL, Glide is not called and the image view shows the default head.
        if (!TextUtils.isEmpty(headImgUrl)) {
            GlideUtils.loadImageWithFallback(mContext, headImgUrl, img)
        } else {
            img.setImageResource(R.drawable.icon_default_head)
        }
    }
}
