/*
 * Sets a fixed "no related tasks found" message on the tip text of whatever view LoadingLayout
 * inflates.
 */
package com.brivania.help_cat.activity

import android.view.View
import android.widget.TextView
import com.hzbangbang.hzb.R
import ezy.ui.layout.LoadingLayout

object EmptyTipInitializer : LoadingLayout.OnInflateListener {
    override fun onInflate(inflated: View) {
        val tipView = inflated.findViewById<TextView>(R.id.textTip)
        tipView.text="未找到相关任务"
    }
}
