/*
 * Binds each company entry of the home list to an item_home_job row. Each row gets a rounded
 * f5-colored background and is filled with the company logo, name and open job count.
 */
package com.brivania.help_cat.adpater

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.HomeModel
import com.brivania.help_cat.ext.buildCornerDp
import com.brivania.help_cat.ext.buildSolid
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.ext.loadImage

class AD_HomeJob(list:List<HomeModel.DataBean.PageBean.ListBean>)
    : BaseQuickAdapter<HomeModel.DataBean.PageBean.ListBean,BaseViewHolder>(R.layout.item_home_job, list ) {


    override fun convert(helper: BaseViewHolder, bean: HomeModel.DataBean.PageBean.ListBean?) {

        // The background drawable is rebuilt for every bound row as a solid fill with 4dp corners.
        helper.getView<View>(R.id.view_job_bg).also { view ->
            view.background = GradientDrawable().buildSolid(mContext.getAppColor(
                R.color.f5
            )).buildCornerDp(4f)
        }

        val iv = helper.getView<ImageView>(R.id.iv_home_job)
        iv.loadImage(bean?.companyLogo)
        helper.setText(R.id.tv_home_job_title,bean?.companyName)
        // A null bean or a null count shows as 0, giving "在招岗位0个".
        helper.setText(R.id.tv_home_job_num,"在招岗位${bean?.companyJobCount?:0}个")


    }
}
