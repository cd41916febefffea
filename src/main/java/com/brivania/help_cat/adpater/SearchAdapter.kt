/*
 * Binds one search-result task into the home list's task row: a circle-cropped avatar, the title,
 * type, project name, price and remaining count.
 */
package com.brivania.help_cat.adpater

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.formatPrice
import com.brivania.help_cat.ext.loadCircle
import com.brivania.help_cat.model.SearchModel

/**
 * Task rows of the task hall tabs and the second-trial zone, in the home list's task row layout.
 */
class SearchAdapter : BaseQuickAdapter<SearchModel.DataBean.PageBean.ListBean, BaseViewHolder>(R.layout.item_home_task) {

    override fun convert(helper: BaseViewHolder, item: SearchModel.DataBean.PageBean.ListBean?) {
        // A null item returns before any view is set, so a recycled row keeps whatever it showed
        // before.
        if (item == null) return
        helper.getView<ImageView>(R.id.iv_header).loadCircle(item.headImgUrl)
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tvType, item.taskTypeTitle)
            .setText(R.id.tvProjectName, item.projectName)
            .setText(R.id.tvSinglePrice, "+${item.siglePrice.formatPrice()}元")
            .setText(R.id.tvRemainCount, "剩余${item.remainCount}单")
    }
}
