/*
 * Handles daily sign-in, gift claiming and loading the user's sign-in record for a SignView.
 * submitSign on a sign code of 1, and receiveGift on success, both call loadSignData, which gets
 * the record from /user/getUserSigned and passes it to the view. Every request reads
 * view!!.context, so each method requires an attached view. In callBackCode, only code 0 is shown
 * to the user, as a message.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.UserSignedDataBeen
import com.brivania.help_cat.model.json.sign.SignDataBeen
import com.brivania.help_cat.model.json.sign.SignGiftDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.SignView
import com.brivania.help_cat.widget.StringDialogCallback

class UserSignPresenter : BasePresenter<SignView>() {

    fun submitSign(isSign: Boolean, buSignedIndex: String) {

        // 提交签到
        ApiClient.getInstance().postWithDialog(view!!.context, "/user/userSigned", RequestJsonBuilder.buildSignInJson(isSign, buSignedIndex),
            object : StringDialogCallback(view!!.context) {
                override fun callBackSuccessStr(body: String?) {
                    val data = JSON.parseObject(body, SignDataBeen::class.java)
                    // A signCode of -1 shows msg as an error and stops. A signCode of 1 shows msg,
                    // reloads the sign data and then shows the parsed result. Any other non-null
                    // code only shows the parsed result. A null signResu or signCode does nothing.
                    if (data?.signResu != null) {
                        if (data.signResu!!.signCode != null) {
                            if (data.signResu!!.signCode!! == -1) {
                                view?.showError(data.signResu!!.msg ?: "")
                            } else {
                                if (data.signResu!!.signCode!! == 1) {
                                    view?.showMessage(data.signResu!!.msg ?: "")

                                    // The reload is started before showSignData(data) runs, so the
                                    // view is given both the submit result and a fresh record.
                                    loadSignData()
                                }

                                view?.showSignData(data)
                            }
                        }
                    }
                }

                override fun callBackCode(code: Int, msg: String?) {
                    if (code == 0) {
                        view?.showMessage(msg ?: "")
                    }
                }
            })
    }

    fun receiveGift(isCurrentDay : Boolean) {

        // 提交领取奖励
        ApiClient.getInstance().postWithDialog(view!!.context, "/user/getGift", RequestJsonBuilder.buildCurrentDayJson(isCurrentDay),
            object :
                StringDialogCallback(view!!.context) {
                override fun callBackSuccessStr(body: String?) {

                    // The reload is requested before the body is parsed, so it still happens if
                    // parsing the gift body throws.
                    loadSignData()

                    // A null money field becomes an empty string, and this path always passes true
                    // to showGiftResult.
                    val money = JSON.parseObject(body, SignGiftDataBeen::class.java).money ?: ""

                    view?.showGiftResult(true, money)
                }

                override fun callBackCode(code: Int, msg: String?) {
                    if (code == 0) {
                        view?.showMessage(msg ?: "")
                    }
                }
            })
    }

    fun loadSignData() {

        // This uses get with ApiCallback and an empty-string parameter, instead of postWithDialog
        // and StringDialogCallback like the two methods above.
        ApiClient.getInstance().get(view!!.context, "/user/getUserSigned", "",
            object : ApiCallback(view!!.context) {
                override fun callBackCode(code: Int, msg: String?) {
                    if (code == 0) {
                        view?.showMessage(msg ?: "")
                    }
                }

                override fun callBackSuccessStr(body: String?) {
                    // The parsed record goes to showUserSigned without a null check.
                    val userSignedDataBeen = JSON.parseObject(body, UserSignedDataBeen::class.java)
                    view?.showUserSigned(userSignedDataBeen)
                }
            })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
