/*
 * Declares callbacks that hand the implementer either a BillListDataBeen or a Boolean result.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.bill_recharge_record.BillListDataBeen

interface BillListView : ContextHolder {
    fun showBillList(data: BillListDataBeen)
    fun showResult(result: Boolean)
}
