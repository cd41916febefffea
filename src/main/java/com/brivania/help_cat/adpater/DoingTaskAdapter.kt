package com.brivania.help_cat.adpater

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.doing_task.DoingTaskUserBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 正在进行中数据
 */
class DoingTaskAdapter(res: Int = R.layout.item_doing_task) : BaseQuickAdapter<DoingTaskUserBeen, BaseViewHolder>(res) {


    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: DoingTaskUserBeen?) {
        val img = helper.getView<CircleImageView>(R.id.iv_header)
        // The item is force-unwrapped. A null or empty headImg skips the load and shows the
        // default head.
        var img_url = item!!.headImg ?: ""
        if (!TextUtils.isEmpty(img_url)) {
            GlideUtils.loadImage(mContext, img_url, img)
        } else {
            img.setImageResource(R.drawable.icon_default_head)
        }
        helper.setText(R.id.tvDoingTaskName, item.nickName)
        // A null recDate becomes 0, which still passes the check below and gets formatted; only
        // negative times are skipped.
        val timeStr = item.recDate ?: 0L
        if (timeStr>=0){
            helper.setText(R.id.tvDoingTaskTime, "接单时间："+DateUtil.formatMonthDayTimeOrDefault(timeStr))
        }
    }
}
