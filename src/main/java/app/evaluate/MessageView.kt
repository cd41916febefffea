package app.evaluate

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen
import com.brivania.help_cat.model.json.im_msg_ingo.ImMsgDataBeen

/**
 * Why a submission failed and the worker's answer to it (MessagePresenter): the failure detail,
 * the reply or give-up result, uploaded reply pictures, and the service chat it may open.
 */
interface MessageView : ContextHolder {
    fun showToastView(msg: String?)

    fun onFailRecDetail(data: NeedExaminesDataBeen?)

    fun onFailRecHandled(type: String, isOk: Boolean)

    fun onImageUploaded(url: String?, key: String?)

    fun onShieldChecked(passed: Boolean)

    fun onCreateImMsgResult(isOk: Boolean, data: ImMsgDataBeen?)

    fun onChatMissing()

    fun onGroupFound(groupId: String?)

    fun onCustomerFound(customerId: String)

    fun onFileVerifyResult(notPass: Int)

    fun onPermissionGranted()
}
