/*
 * Binds each home menu entry's name and, when present, its icon image.
 */
package com.brivania.help_cat.adpater

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.loadImage
import com.brivania.help_cat.model.HomeModel

/**
 * The home page's row of menu entries, each an icon over its name.
 */
class HorizontaAdapter : BaseQuickAdapter<HomeModel.DataBean.MenusBean, BaseViewHolder>(R.layout.item_home_menu) {

    override fun convert(helper: BaseViewHolder, item: HomeModel.DataBean.MenusBean?) {
        helper.setText(R.id.tv_menu_name, item?.name)
        // With a null or empty icon, the image view is left untouched.
        if (!item?.icon.isNullOrEmpty()) helper.getView<ImageView>(R.id.iv_menu_icon).loadImage(item?.icon)
    }
}
