/*
 * Declares a single callback that delivers an IntegralBonusRecordDataBeen to the implementing
 * class.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.integral_bonus.IntegralBonusRecordDataBeen

interface IntegralBonusRecordView :ContextHolder {
    fun showIntegralBonusRecords(dataBeen: IntegralBonusRecordDataBeen)
}
