package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.FindMenusBeen
import com.brivania.help_cat.utils.GlideUtils

/**
 * Binds a menu entry to a row, showing its name and its icon. The icon loads through
 * GlideUtils.loadImageSimple. An entry without an icon shows the bundled default image.
 */
class FindAdapter(res: Int = R.layout.item_find_adapter) :BaseQuickAdapter<FindMenusBeen,BaseViewHolder>(res){


    override fun convert(helper: BaseViewHolder, been: FindMenusBeen?) {

        // The item is asserted non-null, so a null entry throws here.
        helper.setText(R.id.tvTitle,been!!.name)

        val ivImg =helper.getView<View>(R.id.ivImg) as ImageView
        val icon = been.icon
        // A menu with no icon shows the default menu icon.
        if (!TextUtils.isEmpty(icon)){
            GlideUtils.loadImageSimple(mContext,icon,ivImg)
        } else {
            ivImg.setImageResource(R.drawable.icon_find_menu)
        }
    }
}
