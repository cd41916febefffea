package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.UserLoginModel
import com.brivania.help_cat.model.been.ConfigDataJsonBeen
import com.brivania.help_cat.model.json.splash.SplashDataBeen

/**
 * The launcher screen as ConfigPresenter drives it: config, start page and the re-login with a
 * saved token.
 */
interface AdView : ContextHolder {
    fun showStartPage(data: SplashDataBeen?)

    fun onConfigLoaded(config: ConfigDataJsonBeen?)

    fun onLoginResult(data: UserLoginModel?)

    fun onLoginFailed(msg: String)

    fun onAndroidIdEmpty()
}
