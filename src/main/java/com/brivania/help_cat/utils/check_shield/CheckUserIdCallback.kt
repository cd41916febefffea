/*
 * Callback that receives a checked user ID string once it is available.
 */
package com.brivania.help_cat.utils.check_shield

interface CheckUserIdCallback {
    fun onUserIdChecked(checkUserID: String)
}
