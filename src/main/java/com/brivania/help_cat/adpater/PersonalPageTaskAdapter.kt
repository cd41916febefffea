/*
 * Binds each published task of a user's personal page: title, type, project, price, finished and
 * remaining counts, and the header image.
 */
package com.brivania.help_cat.adpater

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.PersonalPageBeen
import com.brivania.help_cat.utils.GlideUtils

/**
 * The tasks a user has published, on their personal page.
 */
class PersonalPageTaskAdapter(context: Context) :
    BaseQuickAdapter<PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen, BaseViewHolder>(R.layout.item_personal_page_task) {

    override fun convert(helper: BaseViewHolder, item: PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen?) {
        // Null text fields show as an empty string and null numbers as "0".
        helper.setText(R.id.tv_title, item!!.title ?: "")
        helper.setText(R.id.tvTypeName, item.typeName ?: "")
        helper.setText(R.id.tvProjectName, item.projectName ?: "")
        // For example, singlePrice 1.5 gives "+1.5元"; a null price gives "+0元".
        helper.setText(R.id.tv_singlePrice, "+" + (item.singlePrice ?: "0") + "元")
        // For example, 3 finished and 7 remaining gives "已完成3单 剩余7单".
        helper.setText(R.id.tvRemainCount, "已完成" + (item.finishCount ?: "0") + "单 剩余" + (item.remainCount ?: "0") + "单")
        // With no icon URL, the default head drawable is set explicitly, so a reused row never
        // keeps another task's picture.
        if (!item.iconImgUrl.isNullOrEmpty()) {
            GlideUtils.loadImageWithFallback(mContext, item.iconImgUrl, helper.getView<ImageView>(R.id.iv_header))
        } else {
            helper.getView<ImageView>(R.id.iv_header).setImageResource(R.drawable.icon_default_head)
        }
    }
}
