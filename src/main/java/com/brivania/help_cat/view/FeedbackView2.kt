package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

/**
 * Feedback with photos: an uploaded photo (url and file key), a deleted one, the submit result or
 * an error message.
 */
interface FeedbackView2 : ContextHolder {
    fun onImageUploaded(url: String, key: String)

    fun onFileDeleted(key: String)

    fun showSubmitSuccess()

    fun showError(msg: String)
}
