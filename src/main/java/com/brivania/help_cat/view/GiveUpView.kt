/*
 * Declares two callbacks: one delivers a GiveUpDataBeen, the other an error message string.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.give_up.GiveUpDataBeen

interface GiveUpView:ContextHolder {

    fun showGiveUpData(data: GiveUpDataBeen)
    fun showGiveUpError(msg: String)
}
