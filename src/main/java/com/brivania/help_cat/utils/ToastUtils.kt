package com.brivania.help_cat.utils

import android.content.Context
import android.widget.Toast

/**
 * Short toasts. Callers reach it as ToastUtils, ToastUtils.INSTANCE, .Companion, .ToastHelper,
 * .helper and .toastHelper; all are this one object.
 */
object ToastUtils {
    @JvmField val Companion = this
    @JvmField val ToastHelper = this
    @JvmField val helper = this
    @JvmField val toastHelper = this

    /** An empty message or a missing context shows nothing. */
    @JvmStatic
    fun show(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, msg: String?) = show(context, msg)
}
