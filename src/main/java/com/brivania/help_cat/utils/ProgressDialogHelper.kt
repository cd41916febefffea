/*
 * Keeps at most one horizontal progress dialog open: show closes the previous one first, and
 * setProgress and dismiss do nothing when none is open.
 */
package com.brivania.help_cat.utils

import android.app.ProgressDialog
import android.content.Context

/**
 * A progress dialog for uploads; setProgress takes the fraction done, 0 to 1.
 */
class ProgressDialogHelper {
    private var dialog: ProgressDialog? = null

    fun show(context: Context, message: String) {
        dismiss()
        dialog = ProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setMessage(message)
            setCancelable(false)
            max = 100
            show()
        }
    }

    fun setProgress(fraction: Float) {
        // toInt truncates, so 0.456 becomes 45 out of the max of 100.
        dialog?.progress = (fraction * 100).toInt()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        private val instance = ProgressDialogHelper()

        fun getInstance() = instance
    }
}
