/*
 * Asks the package manager for each app by its package name, and an app counts as installed when
 * its package info can be fetched.
 */
package com.brivania.help_cat.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether WeChat or QQ is installed. Reached as AppInstallUtils, .INSTANCE and .helper.
 */
object AppInstallUtils {
    @JvmField val helper = this

    @JvmStatic
    fun isWxInstalled(context: Context) = isInstalled(context, "com.tencent.mm")

    @JvmStatic
    fun isWeChatInstalled(context: Context) = isWxInstalled(context)

    @JvmStatic
    fun isQQInstalled(context: Context) = isInstalled(context, "com.tencent.mobileqq")

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't there, which becomes
     * false; other exceptions are not caught here.
     */
    private fun isInstalled(context: Context, packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
