/*
 * Declares one callback that receives a PlatformNoticePageBeen and a separate parameterless
 * showEmptyState callback.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.platform_notice.PlatformNoticePageBeen

/**
 * 平台文告
 */
interface PlatformNoticeView : ContextHolder {

    fun showPlatformNotice(dataBeen: PlatformNoticePageBeen)

    fun showEmptyState()
}
