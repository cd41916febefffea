/*
 * Builds the conversation filter menu from a fixed list of five titles and shows each as a text
 * row with no icon.
 */
package com.brivania.help_cat.adpater

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R
import com.brivania.help_cat.model.been.MemberMoreOperationBeen

/**
 * 会话筛选菜单：位置 0 为全部，其余依次对应申诉、投诉、任务咨询、客服咨询
 */
class ConversationScreenOperationAdapter(layoutId: Int = R.layout.item_task_manage_more) : BaseQuickAdapter<MemberMoreOperationBeen, BaseViewHolder>(layoutId) {

    /**
     * Each call replaces the data with the same five entries in the order the class comment maps
     * to positions; the type argument does not change the result.
     */
    fun updateOperations(type: Int) {
        val titles = arrayOf("全部消息", "申诉消息", "投诉消息", "任务咨询", "客服咨询")
        setNewData(titles.map { MemberMoreOperationBeen().apply { title = it } }.toMutableList())
    }

    override fun convert(helper: BaseViewHolder, item: MemberMoreOperationBeen?) {
        helper.getView<TextView>(R.id.tvOperationMore).text = item!!.title
        // The icon is hidden on every row.
        helper.setGone(R.id.ivIcon, false)
    }
}
