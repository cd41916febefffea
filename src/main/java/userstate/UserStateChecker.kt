package userstate

import android.content.Context
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient

/**
 * Asks the backend (/user/checkUserIdExist) whether a user can be chatted with. An existing
 * user is state 1 (a user of this app); any other code reports the server's message.
 */
class UserStateChecker(private val context: Context, private val callback: UserStateCallback) {

    fun check(userId: String?) {
        ApiClient.getInstance().get(context, "/user/checkUserIdExist",
            RequestJsonBuilder.buildUserIdJson(userId), object : ApiCallback(context) {
                override fun callBackSuccessStr(response: String?) {
                    callback.onState(1)
                }

                override fun callBackCode(code: Int, message: String?) {
                    super.callBackCode(code, message)
                    if (code != 1) callback.onMessage(message ?: "")
                }
            })
    }
}
