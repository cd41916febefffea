/*
 * Listener that receives the URL of a clicked link as a string.
 */
package com.brivania.help_cat.utils.ext

interface LinkClickListener {
    fun onLinkClick(url: String)
}
