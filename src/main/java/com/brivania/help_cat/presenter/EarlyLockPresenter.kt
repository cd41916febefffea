/*
 * Drives the early-lock screen by loading its clock configuration, home data, sign-in result,
 * today's finished-task count and the user's single-account price, and passing each parsed result
 * to EarlyLockView. Some requests chain: a successful loadClockConfig calls loadClockHome, and
 * loadUserSingleAccountInfo calls loadTodayFinishTaskCount when the body's code is 1, so a caller
 * only needs to start each chain. Signing in and the task count react to the numeric result code,
 * where 1 is treated as success. No state is kept apart from the view reference from
 * BasePresenter.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.been.UserSingleAccountInfoBeen
import com.brivania.help_cat.model.json.EveryDayClockHomeBeen
import com.brivania.help_cat.model.json.GetEveryDayClockConfig
import com.brivania.help_cat.model.json.GetToDayFinishTaskCountBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.EarlyLockView
import com.brivania.help_cat.widget.StringDialogCallback

class EarlyLockPresenter : BasePresenter<EarlyLockView>() {

    override fun onViewDetached() {

    }

    override fun onViewAttached() {

    }

    /**
     * 获取每日早锁配置
     */
    fun loadClockConfig(){
        // Sends an empty string as the parameters, as the other parameterless requests in this
        // class do.
        ApiClient.getInstance().getWithDialog(mView.context,
            "/earlyLock/getClockConfig",
            "",
            object :StringDialogCallback(mView.context){
                override fun callBackSuccessStr(data: String) {
                    val getEveryDayClockConfig= JSON.parseObject(data,
                        GetEveryDayClockConfig::class.java)
                    mView?.showClockConfig(getEveryDayClockConfig)
                    // The home request is sent only after showClockConfig has run, so a failed
                    // config request leaves the home data unloaded.
                    loadClockHome()
                }

                override fun callBackBodyStr(body: String) {

                }
            })
    }

    /**
     * 早锁首页数据
     */
    fun loadClockHome(){
        ApiClient.getInstance().get(mView.context,
            "/earlyLock/index",
            "",
            object :ApiCallback(mView.context){
                override fun callBackSuccessStr(data: String) {
                    val everyDayClockHomeBeen=
                        JSON.parseObject(data,
                            EveryDayClockHomeBeen::class.java)
                    mView?.showClockHome(everyDayClockHomeBeen)
                }

                override fun callBackBodyStr(body: String) {

                }

            })

    }


    /**
     * 签到
     */
    fun signClock(){
        ApiClient.getInstance()
            .postWithDialog(mView.context,
                "/earlyLock/signClock",
                "",object :StringDialogCallback(mView.context){
                // Left empty because the sign-in outcome is decided in callBackCode.
                override fun callBackSuccessStr(data: String) {

                }

                // Code 1 reports true to the view. Any other code shows the server message, or an
                // empty string when msg is null.
                override fun callBackCode(code: Int, msg: String?) {
                    if (code==1){
                        mView?.showSignClockResult(true)
                    }else{
                        mView?.showErrorMessage(msg?:"")
                    }
                }

                override fun callBackBodyStr(body: String) {

                }

            })
    }

    /**
     * 获取今日完成任务数
     */
    fun loadTodayFinishTaskCount(){
        ApiClient.getInstance().getWithDialog(mView.context,
            "/task/getTodayFinishTaskCount",
            "",object :StringDialogCallback(mView.context){
                override fun callBackSuccessStr(data: String) {
                    val getToDayFinishTaskCountBeen=
                        JSON.parseObject(data,
                            GetToDayFinishTaskCountBeen::class.java)
                    mView?.showTodayFinishTaskCount(getToDayFinishTaskCountBeen)
                }

                override fun callBackBodyStr(body: String) {

                }

                // Only failures are handled here; a successful count reaches the view through
                // callBackSuccessStr.
                override fun callBackCode(code: Int, msg: String?) {
                    if (code!=1){
                        mView?.showErrorMessage(msg?:"")
                    }
                }

            })
    }


    /**
     * 获取账户单笔价格
     */
    fun loadUserSingleAccountInfo(){
        // Asks for account type "1".
        val json=RequestJsonBuilder.buildAccountTypeJson("1")
        ApiClient.getInstance().getWithDialog(
            mView.context,
            "/user/getUserSingleAccountInfo",
            json,
            object : StringDialogCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {

                }

                // The whole body is parsed, not the data field, so the code field on
                // UserSingleAccountInfoBeen is checked directly. Only code 1 updates the view and
                // starts the task-count load; any other code is dropped without a message.
                override fun callBackBodyStr(body: String) {
                    val userSingleAccountInfoBeen = JSON.parseObject(
                        body,
                        UserSingleAccountInfoBeen::class.java
                    )
                    if (userSingleAccountInfoBeen.code == 1) {
                        mView?.getUserSinglePriceInfoBeen(userSingleAccountInfoBeen)
                        loadTodayFinishTaskCount()
                    }
                }
            })
    }
}
