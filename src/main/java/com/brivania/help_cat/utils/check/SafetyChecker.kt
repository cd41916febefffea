package com.brivania.help_cat.utils.check

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.utils.CryptoUtils
import com.brivania.help_cat.utils.SpUtils

/**
 * Makes the device check token sent with a login: the root and hook probe results as JSON,
 * 3DES-encrypted with SpUtils' key. Reached as SafetyChecker.INSTANCE and .instance.
 */
object SafetyChecker {
    @JvmField val instance = this

    fun check(context: Context, callback: (String) -> Unit) {
        val report = mapOf(
            "root" to SecurityChecker.buildRootModel(context),
            "hook" to SecurityChecker.buildHookModel(context)
        )
        callback(CryptoUtils.encryptDesEde(JSON.toJSONString(report), SpUtils.getKey(context)))
    }
}
