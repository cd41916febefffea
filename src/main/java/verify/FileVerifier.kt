/*
 * Runs one asynchronous GET per verify call and turns the answer into a 1 or 0 for the callback.
 * The body is parsed as NeedExaminesDataBeen, and only a detail status of 3 yields 1. A response
 * code other than 1 reports the server's message instead.
 */
package verify

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient

/**
 * Asks the backend (/task/failRecDetail) whether a submission is still refused (receipt status 3),
 * so that a reply to its refusal is still wanted.
 */
class FileVerifier(private val context: Context, private val callback: FileVerifyCallback) {

    fun verify(recId: String?) {
        ApiClient.getInstance().get(context, "/task/failRecDetail", RequestJsonBuilder.buildIdOnlyJson(recId),
            object : ApiCallback(context) {
                override fun callBackSuccessStr(response: String?) {
                    // Each step of the ?. chain yields null when the parse result, detail or
                    // status is missing, and null never equals 3, so the result is 0; a status of
                    // 2 also gives 0.
                    val status = JSON.parseObject(response, NeedExaminesDataBeen::class.java)?.detail?.status
                    callback.onVerifyResult(if (status == 3) 1 else 0)
                }

                override fun callBackCode(code: Int, message: String?) {
                    // The super call keeps ApiCallback's own handling; code 1 sends no message
                    // from this branch, and a null message becomes an empty string.
                    super.callBackCode(code, message)
                    if (code != 1) callback.onMessage(message ?: "")
                }
            })
    }
}
