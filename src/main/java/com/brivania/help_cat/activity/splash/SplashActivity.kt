package com.brivania.help_cat.activity.splash

import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.hzbangbang.hzb.R
import com.brivania.help_cat.MainActivity
import com.brivania.help_cat.activity.web.AC_Web
import com.brivania.help_cat.ext.loadImage
import com.brivania.help_cat.model.UserLoginModel
import com.brivania.help_cat.model.been.ConfigDataJsonBeen
import com.brivania.help_cat.model.json.splash.SplashDataBeen
import com.brivania.help_cat.presenter.ConfigPresenter
import com.brivania.help_cat.utils.SessionUtils
import com.brivania.help_cat.view.AdView

/**
 * 启动页: loads the config (its failure does not stop the start), the rule texts and the start
 * page, and once it has answered logs in again with a saved token, then counts down and opens
 * MainActivity on the home tab. A start page with a picture shows it for its showTime with a skip
 * button (a tap opens its jumpUrl over the main screen), else the no-ad countdown runs.
 */
class SplashActivity : CsjSplashActivity(), AdView {
    private var startPageShown = false
    private var countingDown = false
    private var navigated = false

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun createPresenter(): ConfigPresenter = ConfigPresenter()

    override fun createAdContainer(): FrameLayout = findViewById(R.id.fl_ad_container)!!

    override fun createSkipView(): TextView = findViewById(R.id.tv_skip)!!

    override fun initViews() {
        createSkipView().setOnClickListener { navigateToMain() }
    }

    override fun initData() {
        presenter.loadSecConfigs(null) { loginAndCountDown() }
    }

    override fun onConfigLoaded(config: ConfigDataJsonBeen?) {
        presenter.loadConfigStrings()
        presenter.loadStartPage()
        presenter.activateThirdApi()
        presenter.reportQttActivation()
    }

    private fun loginAndCountDown() {
        val token = SPUtils.getInstance("newxzk").getString("token", "")
        if (TextUtils.isEmpty(token)) countDown() else presenter.loginWithToken(token)
    }

    override fun showStartPage(data: SplashDataBeen?) {
        if (data != null && !TextUtils.isEmpty(data.imgUrl)) {
            val startPage = findViewById<ImageView>(R.id.iv_start_page)!!
            startPage.loadImage(data.imgUrl, true)
            startPage.setOnClickListener {
                navigateToMain()
                startActivity(Intent(this, AC_Web::class.java).putExtra("url", data.jumpUrl))
            }
            adTime = data.showTime.toLong()
            startPageShown = true
        }
        loginAndCountDown()
    }

    override fun onLoginResult(data: UserLoginModel?) {
        // A refused token arrives in onLoginFailed as well.
        if (data != null && data.code == 1) countDown()
    }

    /** The saved token was refused: the user goes on logged out. */
    override fun onLoginFailed(msg: String) {
        SessionUtils.clearLoginState()
        showToast(msg)
        countDown()
    }

    override fun onAndroidIdEmpty() {
        countDown()
    }

    private fun countDown() {
        if (countingDown) return
        countingDown = true
        if (startPageShown) loadAppAd() else showNoAd()
    }

    override fun navigateToMain() {
        if (navigated) return
        navigated = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
