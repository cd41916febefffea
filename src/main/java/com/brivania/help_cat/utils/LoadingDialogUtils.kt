package com.brivania.help_cat.utils

import android.app.ProgressDialog
import android.content.Context

/**
 * One loading dialog at a time; show replaces the one still open.
 */
class LoadingDialogUtils {
    private var dialog: ProgressDialog? = null

    fun show(context: Context) {
        dismiss()
        dialog = ProgressDialog.show(context, null, "加载中...", true, false)
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        @JvmField val instance = LoadingDialogUtils()
    }
}
