package com.brivania.help_cat.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * The channel the app was shipped through, sent as registType.
 */
class ChannelHelper {
    companion object {
        @JvmField val instance = this

        /** The manifest meta-data "CHANNEL", or "" when the build names none. */
        fun getRegistType(context: Context?): String {
            if (context == null) return ""
            return try {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.get("CHANNEL")?.toString() ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }
    }
}
