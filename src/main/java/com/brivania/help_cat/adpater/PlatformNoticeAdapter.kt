/*
 * Binds each platform notice to a row with its title, content and creation time. Null text becomes
 * empty, and the time is formatted through DateUtil.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.platform_notice.PlatformNoticeDataListBeen
import com.brivania.help_cat.utils.DateUtil

class PlatformNoticeAdapter(res: Int = R.layout.item_platform_notice_msg) : BaseQuickAdapter<PlatformNoticeDataListBeen, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder, item: PlatformNoticeDataListBeen?) {

        // item!! throws on a null item.
        item!!.let {
            // A null title or content is shown as empty text.
            helper.setText(R.id.tvPlatformMsgTitle, it.title ?: "")
            helper.setText(R.id.tvPlatformMsgContent, it.content ?: "")
            val tvTime = helper.getView<TextView>(R.id.tvPlatformMsgTime)
            val time = it.createDate ?: 0L
            // A null or zero time shows as empty text.
            if (time != 0L)
                tvTime.text = DateUtil.formatDateTimeSeconds(time)
            else
                tvTime.text = ""
        }
    }
}
