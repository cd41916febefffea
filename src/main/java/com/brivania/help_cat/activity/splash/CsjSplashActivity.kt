/*
 * Requests one splash ad from the TTAdSdk and shows it in the container supplied by the base
 * class. loadSplashAd2 hides the skip label, defers the request with post, builds an AdSlot sized
 * to the container's measured pixels and loads the ad. An error or a timeout sends the user
 * straight to navigateToMain. On success the ad view replaces the container's children and the
 * inner listeners are attached: skipping always navigates, a finished ad navigates only if the
 * activity is resumed, and download events are only logged.
 */
package com.brivania.help_cat.activity.splash

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd

/**
 * 初始化穿山甲广告信息
 */
abstract class CsjSplashActivity : BaseSplashAdActivity() {
    /**
     * Log tag for the inner listener callbacks; the load callbacks log under "jc" instead.
     */
    private val tag = "jc ad"

    override fun loadSplashAd2() {
        val skipView = createSkipView()
        skipView.visibility = View.GONE
        // post runs the request later on the main thread, after the container has had a chance to
        // be laid out, so the measured sizes read below are not the 0 values a view has before its
        // first measure pass.
        createAdContainer().post(object: Runnable {
            override fun run() {
                val measuredWidth=createAdContainer().measuredWidth
                val measuredHeight=createAdContainer().measuredHeight
                Log.i("jc", "width:"+createAdContainer().measuredWidth+","+createAdContainer().measuredHeight)
                val adSlot = AdSlot.Builder()
                    .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                    //当点击应用下载按钮时，是否弹出提示框询问用户是否允许应用下载，
                    //1代表用户主动触发不会弹窗
                    .setSplashButtonType(1)
                    //下载类型：0–用户使用浏览器下载；1–用户使用应用下载区下载
                    .setDownloadType(1)
                    //是否支持DeepLink，true支持，false不支持
                    .setSupportDeepLink(true)
                    //广告预加载
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    //传入广告位的实际宽高像素，单位：px
                    .setImageAcceptedSize(measuredWidth,measuredHeight)
                    .setAdCount(1)
                    .build()
                // Each callback below ends the splash in its own way: onError and onTimeout
                // navigate immediately, while onSplashAdLoad leaves navigation to the interaction
                // listener.
                TTAdSdk.getAdManager().createAdNative(this@CsjSplashActivity).loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
                    //请求广告失败
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        Log.i("jc", "CSJ:errorCode:$errorCode;errorMsg:$errorMsg")
                        navigateToMain()
                    }

                    //请求广告超时
                    override fun onTimeout() {
                        Log.e("jc", "csj time out");
                        navigateToMain()
                    }
                    //广告请求成功
                    override fun onSplashAdLoad(ad: TTSplashAd?) {
                        Log.i("jc", "CSJ:onSplashAdLoad()--$ad")
                        //获取开屏广告View，添加到广告容器中
                        val view = ad?.splashView
                        // A null ad or view leaves the container unchanged and starts no
                        // navigation from this callback.
                        if (view != null) {
                            createAdContainer().removeAllViews()
                            createAdContainer().addView(view)
                        }
                        ad?.setSplashInteractionListener(SplashInteractionListener())
                        if (ad != null) {
                            // The download listener is attached only when interactionType equals
                            // 4; other ads get none.
                            if (ad.interactionType == 4) {
                                ad.setDownloadListener(AppDownloadListener())
                            }
                        }
                    }
                })
            }

        })


    }

    /**
     * Left empty; the splash ends through the navigateToMain calls in the listeners.
     */
    override fun onSplashDone() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    inner class SplashInteractionListener : TTSplashAd.AdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
            Log.d(tag, "CSJ:onAdClicked()")
        }

        override fun onAdShow(view: View?, type: Int) {
            Log.d(tag, "CSJ:onAdShow()")
        }

        override fun onAdSkip() {
            Log.d(tag, "CSJ:onAdSkip()")
            navigateToMain()
        }

        /**
         * If the ad's time runs out while the activity is paused or stopped, nothing navigates
         * here, and no other code in this class navigates later.
         */
        override fun onAdTimeOver() {
            Log.d(tag, "CSJ:onAdTimeOver():" + this@CsjSplashActivity.lifecycle.currentState)
            if (this@CsjSplashActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                navigateToMain()
            }
        }
    }

    /**
     * Every callback only logs, so download progress never affects navigation.
     */
    inner class AppDownloadListener : TTAppDownloadListener {
        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.d(tag, "CSJ:onDownloadActive()")
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.d(tag, "CSJ:onDownloadPaused()")
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.d(tag, "CSJ:onDownloadFailed()")
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
            Log.d(tag, "CSJ:onDownloadFinished()")
        }

        override fun onIdle() {
            Log.d(tag, "CSJ:onIdle()")
        }

        override fun onInstalled(fileName: String?, appName: String?) {
            Log.d(tag, "CSJ:onInstalled()")
        }

    }

}
