package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

/**
 * The report screen: a message to show, an uploaded picture, and the report's acceptance.
 */
interface SuggestionView : ContextHolder {
    fun showToastView(msg: String)

    fun onImageUploaded(url: String, key: String)

    fun onSubmitSuccess()
}
