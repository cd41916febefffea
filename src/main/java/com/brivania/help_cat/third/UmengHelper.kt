package com.brivania.help_cat.third

import android.content.Context

/**
 * Umeng push is not part of this build, so there is no device token to report.
 */
object UmengHelper {
    fun getDeviceToken(context: Context?): String = ""
}
