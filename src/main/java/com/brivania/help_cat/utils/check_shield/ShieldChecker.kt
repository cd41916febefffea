package com.brivania.help_cat.utils.check_shield

import android.content.Context
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient

/**
 * Asks the backend (/userBlackList/checkBlack) whether a blacklist stands between the current
 * user and another; code 1 passes, any other code reports the server's message.
 */
class ShieldChecker(private val context: Context, private val callback: ShieldCallback) {

    fun check(checkUserId: String?) {
        ApiClient.getInstance().get(context, "/userBlackList/checkBlack",
            RequestJsonBuilder.buildBlackUserJson(checkUserId), object : ApiCallback(context) {
                override fun callBackSuccessStr(response: String?) {}

                override fun callBackCode(code: Int, message: String?) {
                    super.callBackCode(code, message)
                    if (code == 1) callback.onResult(true) else callback.onMessage(message ?: "")
                }
            })
    }
}
