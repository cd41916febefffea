/*
 * Callbacks for paging system announcements: the items, their total count, or a load failure.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.sys_msg.SysMsgListBeen

/**
 * 系统公告
 */
interface SysMsgView : ContextHolder {

    /**
     * The annotation keeps the Java signature as List<SysMsgListBeen> rather than a wildcard type.
     */
    fun showSysMsgList(list: List<@JvmSuppressWildcards SysMsgListBeen>)

    fun showSysMsgTotal(total: Int)

    fun showLoadError()
}
