/*
 * Declares four callbacks, carrying an IntegralBonusBeen, a total amount as text, a Boolean result
 * with an amount, and a message string.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.integral_bonus.IntegralBonusBeen

interface IntegralBonusView :ContextHolder {
    fun getIntegralBonusBeen(been: IntegralBonusBeen)
    fun getBonusAllMoney(totalMoney: String)
    fun getBonusRewardResult(result: Boolean, bonusMoney: String)
    fun showBonusToas(msg: String)
}
