/*
 * Binds each system message into item_system_msg: a minute-precision time, the title, and HTML
 * content whose links open through an ACTION_VIEW intent. A new-marker is shown only on the first
 * row.
 */
package com.brivania.help_cat.adpater

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.json.sys_msg.SysMsgListBeen
import com.brivania.help_cat.utils.DateUtil
import com.brivania.help_cat.utils.ext.LinkClickListener
import com.brivania.help_cat.utils.ext.setHtmlForWebPage

class SystemMsgAdapter(layoutResId: Int = R.layout.item_system_msg) :
    BaseQuickAdapter<SysMsgListBeen, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, been: SysMsgListBeen?) {
            val tvSysMsgTime = helper.getView<TextView>(R.id.tvSysMsgTime)
            tvSysMsgTime.apply {
                var msgTime = been!!.createDate ?: 0L
                // Only a non-zero createDate writes the time; a null or zero date leaves the
                // view's text as it was.
                if(msgTime != 0L){
                    text=DateUtil.formatDateTimeMinutes(msgTime)
                }
            }
            helper.getView<TextView>(R.id.tvSysMsgTitle).text=been!!.title ?: ""
            helper.getView<TextView>(R.id.tvSysMsgContent).apply {
                // Null content renders as empty HTML. Each tapped link is parsed into a Uri and
                // started from the adapter's context.
                setHtmlForWebPage(been!!.content ?: "",object : LinkClickListener {
                    override fun onLinkClick(url: String) {
                        // 从浏览器打开
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        val content_url = Uri.parse(url)
                        intent.data = content_url
                        mContext.startActivity(intent)
                    }
                })
            }
            helper.getView<TextView>(R.id.tvSysMsgNew).apply {
                // Only position 0 shows the marker, so the item meant to carry it must be first in
                // the data list.
                if(helper.adapterPosition == 0){
                    visibility=View.VISIBLE
                }else{
                    visibility=View.GONE
                }
            }
    }

}
