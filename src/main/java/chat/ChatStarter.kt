/*
 * Asks the backend whether a user id exists and turns each reported code into ChatStarterCallback
 * calls. Bodies of successful responses are ignored; only the code decides what the callback
 * hears.
 */
package chat

import android.content.Context
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient

/**
 * Checks with the backend (/user/checkUserIdExist) that the user to chat with exists before a
 * private chat opens.
 */
class ChatStarter(private val context: Context, private val callback: ChatStarterCallback) {

    fun start(userId: String?) {
        ApiClient.getInstance().get(context, "/user/checkUserIdExist", RequestJsonBuilder.buildUserIdJson(userId),
            object : ApiCallback(context) {
                override fun callBackSuccessStr(response: String?) {}

                override fun callBackCode(code: Int, message: String?) {
                    super.callBackCode(code, message)
                    // Only code 1 becomes status 1 and every other code becomes 0, so the callback
                    // never sees the raw code; for those other codes onMessage follows, with an
                    // empty string when the server sent no message.
                    callback.onStatus(if (code == 1) 1 else 0)
                    if (code != 1) callback.onMessage(message ?: "")
                }
            })
    }
}
