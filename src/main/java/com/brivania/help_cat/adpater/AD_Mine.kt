package com.brivania.help_cat.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hzbangbang.hzb.R

/**
 * Rows of the mine page. Each row carries one of MineController's PATH_* strings, which is what a
 * tap on it is routed by; redDot shows the row's unread mark.
 */
class AD_Mine(list: List<MineItem>) : BaseQuickAdapter<AD_Mine.MineItem, BaseViewHolder>(R.layout.item_mine, list) {

    class MineItem(val name: String, val path: String) {
        var redDot = false
    }

    override fun convert(helper: BaseViewHolder, item: MineItem?) {
        helper.setText(R.id.tvMineName, item!!.name)
        helper.setGone(R.id.ivMineRedBot, item.redDot)
    }
}
