/*
 * Shows an update prompt that the setters configure before it is shown, since onCreate reads the
 * message, force flag and url once while building the views. Tapping update disables the button,
 * hides cancel, reveals the progress bar and runs the caller's callback. The caller then reports
 * download progress through setProgressBarNum, which writes into the views that onCreate found.
 */
package com.brivania.help_cat.widget.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.hzbangbang.hzb.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 版本更新: the update notes, "立即更新" (the caller downloads and shows the progress here),
 * "以后再说" unless the update is forced, and a browser download page when one is given.
 */
class CheckVersionPop(context: Context) : CenterPopupView(context) {
    private var contentMsgTip: String? = null
    private var forceUpdate = false
    private var downApkUrl: String? = null
    private var updateVersionOnclick: (() -> Unit)? = null
    /**
     * Null until onCreate finds it, so progress reported earlier changes nothing.
     */
    private var progressBar: ProgressBar? = null
    private var tvUpdate: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.xpop_check_version

    fun setContentMsgTip(msg: String?) {
        contentMsgTip = msg
    }

    fun setForceUpdateVersion(force: Boolean) {
        forceUpdate = force
    }

    fun setDownApkUrl(url: String?) {
        downApkUrl = url
    }

    fun setUpdateVersionOnclick(onClick: () -> Unit) {
        updateVersionOnclick = onClick
    }

    fun setProgressBarNum(num: Int) {
        progressBar?.progress = num
        // The update button doubles as the progress label: 42 shows 下载中 42%.
        tvUpdate?.text = "下载中 $num%"
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvContent)!!.text = contentMsgTip
        progressBar = findViewById(R.id.progressBar)
        tvUpdate = findViewById(R.id.tvUpdate)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)!!
        val tvBrowser = findViewById<TextView>(R.id.tvBrowser)!!
        // A forced update hides cancel, so the popup cannot be closed with that button.
        tvCancel.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        // The browser link shows only for a non-empty url, and null counts as empty.
        tvBrowser.visibility = if (TextUtils.isEmpty(downApkUrl)) View.GONE else View.VISIBLE
        tvCancel.setOnClickListener { dismiss() }
        tvBrowser.setOnClickListener {
            // Hands the url to whichever app handles ACTION_VIEW and leaves the popup open.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downApkUrl)))
        }
        tvUpdate!!.setOnClickListener {
            // One download at a time: the button stays off until the popup closes.
            tvUpdate!!.isEnabled = false
            // Cancel goes away once a download starts, even for an optional update.
            tvCancel.visibility = View.GONE
            progressBar!!.visibility = View.VISIBLE
            updateVersionOnclick?.invoke()
        }
    }
}
