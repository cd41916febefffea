package com.brivania.help_cat.adpater

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.ext.loadCircle
import com.brivania.help_cat.model.HomeModel

/**
 * The mixed list of the home page, the search results and the recommended jobs: tasks
 * (TYPE_HOME_ITEM), jobs and brand jobs (TYPE_HOME_JOB_NORMAL/BRAND, with a sign-up button) and the
 * home page's last row that leads to the task hall (TYPE_HOME_BOTTOM). itemType comes from
 * setItemType; the adapter works on the list it is given.
 */
class HomeAdapter(data: MutableList<HomeModel.DataBean.PageBean.ListBean>) :
    BaseMultiItemQuickAdapter<HomeModel.DataBean.PageBean.ListBean, BaseViewHolder>(data) {

    init {
        addItemType(TYPE_HOME_ITEM, R.layout.item_home_task)
        addItemType(TYPE_HOME_BOTTOM, R.layout.item_home_bottom)
        addItemType(TYPE_HOME_JOB_NORMAL, R.layout.item_home_job_row)
        addItemType(TYPE_HOME_JOB_BRAND, R.layout.item_home_job_row)
    }

    override fun convert(helper: BaseViewHolder, item: HomeModel.DataBean.PageBean.ListBean?) {
        if (item == null) return
        when (item.itemType) {
            TYPE_HOME_BOTTOM -> helper.addOnClickListener(R.id.tv_home_more)
            TYPE_HOME_ITEM -> {
                helper.getView<ImageView>(R.id.iv_header).loadCircle(item.headImgUrl)
                helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tvType, item.typeName)
                    .setText(R.id.tvProjectName, item.projectName)
                    .setText(R.id.tvSinglePrice, "+${item.singlePrice}元")
                    .setText(R.id.tvRemainCount, "剩余${item.remainCount}单")
            }
            else -> {
                // Brand jobs show the company's logo and name; plain jobs its address.
                val brand = item.itemType == TYPE_HOME_JOB_BRAND
                helper.setGone(R.id.iv_job_logo, brand)
                if (brand) helper.getView<ImageView>(R.id.iv_job_logo).loadCircle(item.companyLogo)
                helper.setText(R.id.tv_job_title, item.title)
                    .setText(R.id.tv_job_price, "+${item.singlePrice}${item.unit ?: ""}")
                    .setText(R.id.tv_job_info, if (brand) item.companyName else item.companyAddress)
                    .setText(R.id.tv_job_tags, item.tags?.joinToString(" ") ?: "")
                    .setText(R.id.tv_job_signup, if (item.applied) "已报名" else "报名")
                helper.getView<View>(R.id.tv_job_signup).isEnabled = !item.applied
                helper.addOnClickListener(R.id.tv_job_signup)
            }
        }
    }
}
