/*
 * Base class for splash screens that owns a skip label and an ad container, both obtained once
 * from subclass factory methods in onCreate. Subclasses supply ad loading and navigation. This
 * class supplies two countdowns that run a one-second coroutine ticker on the main thread in
 * lifecycleScope, write the remaining seconds into the skip label and call navigateToMain when the
 * count reaches zero. Both countdowns use skipView, so they may only start after onCreate has run.
 */
package com.brivania.help_cat.activity.splash

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.brivania.help_cat.base.ImMvpActivity
import com.brivania.help_cat.presenter.ConfigPresenter
import com.brivania.help_cat.view.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

abstract class BaseSplashAdActivity : ImMvpActivity<AdView, ConfigPresenter>(){

    private lateinit var adContainer: FrameLayout //开屏广告加载到这里
    private lateinit var skipView: TextView //用户自定义跳过按钮
    protected var adTime: Long = 4 //闪屏广告秒数

    /**
     * The factories run right after super.onCreate, and their results fill the lateinit fields;
     * reading skipView before this throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         skipView = createSkipView()
         adContainer = createAdContainer()
    }

    abstract fun createAdContainer(): FrameLayout

    abstract fun createSkipView(): TextView

    /**
     * 显示各个广告
     */
    abstract fun loadSplashAd2()

    /**
     * 广告播放完成
     */
    abstract fun onSplashDone()
    /**
     * 跳转到主页面
     */
    abstract fun navigateToMain()

    /**
     * 无广告的情况
     */
    protected fun showNoAd() {
        skipView.visibility = View.GONE
        Log.d("jc", "ad:无广告")
        // With a one-second initial delay, the ticks at 1, 2 and 3 s show 2, 1 and 0, so
        // navigation comes about 3 s after the call.
        var from: Long = 2
        lifecycleScope.launch(Dispatchers.Main) {
            val step: Long = 1000
            val tickers = ticker(delayMillis = step, initialDelayMillis = step)
            tickers.consumeEach {
                skipView.text = "跳过 $from"
                if (from == 0L) {
                    Log.i("gdt_ad_mob", "show noad navigation")
                    navigateToMain()
                    // Cancelling the ticker ends consumeEach, so navigateToMain runs only once.
                    tickers.cancel()
                }
                from--
            }
        }
    }

    /**
     * 显示闪屏广告 计时器
     */
    open fun loadAppAd(){
        // adTime is read once here, so changing it afterward does not affect a countdown that is
        // already running.
        var from:Long=adTime
        lifecycleScope.launch(Dispatchers.Main) {
            val step: Long = 1000
            // With no initial delay, ticks at 0 to adTime s show adTime down to 0, so navigation
            // happens about adTime s after the call.
            val tickers = ticker(delayMillis = step, initialDelayMillis = 0)
            tickers.consumeEach {
                skipView.visibility = View.VISIBLE
                skipView.text = "跳过 $from"
                if (from == 0L) {
                    Log.i("gdt_ad_mob", "show noad navigation")
                    navigateToMain()
                    tickers.cancel()
                }
                from--
            }
        }
    }

}
