/*
 * Binds each item of the related-task list into item_related_task. The title, project name and
 * type name are set as text, and the price is shown as a "+price元" label. The radio button mirrors
 * the item's isChoice flag, and a circular header icon is loaded through GlideUtils when an icon
 * URL is present.
 */
package com.brivania.help_cat.adpater

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.PersonalPageBeen
import com.brivania.help_cat.utils.GlideUtils

class RelatedTaskAdapter(layoutResId: Int = R.layout.item_related_task)
    : BaseQuickAdapter< PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen,
        BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, been:PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen?) {
        helper.apply {
            // been is dereferenced with !!, so a null item throws before anything is bound.
            setText(R.id.tv_title,been!!.title)
            setText(R.id.tvContent,been.projectName)
            setText(R.id.tvType,been.typeName)
            // A singlePrice of 5 becomes "+5元".
            setText(R.id.tv_single_price,"+"+been.singlePrice+"元")
            val view = getView<RadioButton>(R.id.radioBut)
            // The checked state is read from isChoice on every bind, so a selection survives view
            // recycling only if it is stored back into the item.
            view.isChecked= been.isChoice

            if(!TextUtils.isEmpty(been.iconImgUrl)){
                val view1 = getView<ImageView>(R.id.ivHeaderTask)
                //display image
                GlideUtils.loadCircleImage(mContext,been.iconImgUrl,view1)
            }
        }
    }

}
