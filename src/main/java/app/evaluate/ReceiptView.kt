package app.evaluate

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.ReceiptFragmentBeen

/**
 * My received tasks (ReceiptPresenter): a page of the list, and the results of giving up,
 * redoing and evaluating.
 */
interface ReceiptView : ContextHolder {
    fun getReceiptFragment(been: ReceiptFragmentBeen)

    fun postGiveUpResult(b: Boolean)

    fun receiptShowToast(msg: String?)

    fun postReformTaskResult(b: Boolean)

    fun addEvaluateResult(msg: String?, isOk: Boolean)
}
