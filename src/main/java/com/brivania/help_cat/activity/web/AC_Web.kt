/*
 * Shows a web page in a WebView, loading the address given in the "url" extra, and lets the page
 * call into the app through a JavaScript object registered under WEBVIEW_JS_TAG. The bridge's call
 * method runs on a WebView background thread, so steps that touch views or start screens are
 * posted to the WebView, while tokens, user info and headers are returned to the page as strings.
 * Share requests copy the link, title and text from the page's JSON into the share fields, then
 * hand off to the WeChat share methods, the clipboard or a QR code dialog. QR bitmaps are built on
 * worker threads, stored in qrBitMap and shown by the handler. Alipay links open in the external
 * app, and one second later the page is passed the key it posted earlier through
 * notifyZfbCallback.
 */
package com.brivania.help_cat.activity.web

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hzbangbang.hzb.R
import com.lxj.xpopup.XPopup
import com.brivania.help_cat.R as HelpCatR
import com.brivania.help_cat.activity.LoginActivity
import com.brivania.help_cat.activity.RankingListActivity
import com.brivania.help_cat.activity.invitation.InvitationFriendActivity
import com.brivania.help_cat.activity.use.RechargeRecordActivity
import com.brivania.help_cat.base.BaseBackActivity
import com.brivania.help_cat.constant.AppConstants
import com.brivania.help_cat.utils.UserUtils.copyToClipboard
import com.brivania.help_cat.model.UserInfoModel
import com.brivania.help_cat.model.bus.WeiXin
import com.brivania.help_cat.utils.LoadingDialogUtils
import com.brivania.help_cat.utils.PhoneUtils
import com.brivania.help_cat.utils.QrCodeUtils
import com.brivania.help_cat.utils.SessionUtils
import com.brivania.help_cat.widget.pop.ShowQrImgPop
import com.brivania.help_cat.widget.pop.ShowQrPosterDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.brivania.help_cat.presenter.EmptyPresenter as DatingPresenter
import com.brivania.help_cat.view.NoticeView as DatingView
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import app.wxshare.WxShareApi

class AC_Web : BaseBackActivity<DatingView, DatingPresenter>(), WxShareApi {
    /**
     * Session user whose head image becomes the QR logo and the poster avatar. It is read in
     * initData and read again in onResume while it is still null.
     */
    private var userInfo: UserInfoModel? = null

    // The page shown now, which the bridge reads from its own thread.
    @Volatile
    private var url: String = ""

    //支付宝回调时回传的key
    private var zfKey: String = ""

    /**
     * Written by the worker thread that encodes the QR code and read by the handler after its
     * message arrives. Each new share request overwrites it, so the dialog always shows the most
     * recent code.
     */
    var qrBitMap: Bitmap? = null

    // 1：弹出带头像的二维码；2000：弹出二维码海报
    var handler: Handler = object : Handler() {
        // The handler is created with the no-argument constructor while the activity is being
        // built, so messages run on the main thread, where dialogs may be shown.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Dismissed before any other check, so the loading dialog closes even when the bitmap
            // is null or the activity is closing.
            LoadingDialogUtils.instance.dismiss()
            // A dialog cannot be attached to a window that is going away, so nothing is shown once
            // finishing has begun.
            if (isFinishing) return
            when (msg.what) {
                // what 1 comes from share type 4: a popup showing the QR code with the avatar or
                // logo in its centre.
                1 -> if (qrBitMap != null) {
                    val pop: ShowQrImgPop =
                        XPopup.Builder(context).asCustom(ShowQrImgPop(this@AC_Web)) as ShowQrImgPop
                    pop.setQrImgBitmap(qrBitMap!!)
                    pop.show()
                }
                // what 2000 comes from share type 5: a poster dialog. The head image is set only
                // when a user is known, and an empty string stands in for a null headImg.
                2000 -> if (qrBitMap != null) {
                    val dialog = ShowQrPosterDialog(this@AC_Web, context!!, R.style.custom_dialog2)
                    dialog.setQrImgBitmap(qrBitMap!!)
                    if (userInfo != null) {
                        dialog.setHeadImageUrl(userInfo?.headImg ?: "")
                    }
                    dialog.show()
                }
            }
        }
    }
    /**
     * Name the page uses to reach WebJsBridge, e.g. kjz.call("isApp", "{}").
     */
    val WEBVIEW_JS_TAG = "kjz"
    /**
     * Name of the page-side JavaScript function that notifyZfbCallback invokes.
     */
    val WEBVIEW_JSBRIDGE_TAG = "kjzBridge"

    /**
     * Fields required by WxShareApi. The share paths below fill shareTitle, shareContent and
     * linkUrl just before they call its share methods.
     */
    override var wxApi: IWXAPI? = null

    override var shareTitle: String? = null
    override var shareContent: String? = null
    override var linkUrl: String? = null

    override fun createPresenter() = DatingPresenter()

    override fun getLayoutId(): Int {
        // Sets the status bar color as a side effect before handing back the layout id.
        setStatusBarColor2(R.color.white)
        return R.layout.activity_web
    }

    override fun initViews() {
        super.initViews()
        // A missing WebTitle extra leaves the title empty instead of throwing.
        setTitleText(intent.getStringExtra("WebTitle") ?: "")
        register(this@AC_Web)
        initWebView()
    }

    override fun initData() {
        super.initData()
        userInfo = SessionUtils.getUserInfo2()
        // The url extra is required. A missing extra throws here before anything is loaded.
        url = intent.getStringExtra("url")!!
        findViewById<WebView>(HelpCatR.id.webUrl).loadUrl(url)
    }

    private fun initWebView() {
        // createInstance must run before getInstance, which throws IllegalStateException if no
        // instance exists.
        CookieSyncManager.createInstance(findViewById<WebView>(HelpCatR.id.webUrl).context)
        // 同步cookie
        CookieSyncManager.getInstance().sync()
        val websetting = findViewById<WebView>(HelpCatR.id.webUrl).settings
        findViewById<WebView>(HelpCatR.id.webUrl).requestFocusFromTouch()
        // Scale 1 together with useWideViewPort and loadWithOverviewMode makes the page open
        // zoomed out to fit the screen width.
        findViewById<WebView>(HelpCatR.id.webUrl).setInitialScale(1)
        websetting.javaScriptEnabled = true
        websetting.useWideViewPort = true
        websetting.loadWithOverviewMode = true
        websetting.defaultFontSize = 18 //若字体变小,可在此设置
        websetting.setSupportZoom(false) //不支持缩放
        websetting.builtInZoomControls = false //不显示控件
        websetting.displayZoomControls = false //不显示控件
        websetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        websetting.supportMultipleWindows()
        websetting.cacheMode = WebSettings.LOAD_DEFAULT
        websetting.allowFileAccess = true
        websetting.setNeedInitialFocus(true)
        websetting.setJavaScriptCanOpenWindowsAutomatically(true)
        websetting.loadsImagesAutomatically = true
        websetting.defaultTextEncodingName = "utf-8" //设置编码格式
        websetting.domStorageEnabled = true
        // Mixed content mode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            websetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        findViewById<WebView>(HelpCatR.id.webUrl).apply {
            // The bridge is added before any loadUrl call, so the first page already sees the
            // object.
            addJavascriptInterface(WebJsBridge(this@AC_Web), WEBVIEW_JS_TAG)
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Keeps url pointing at the page that is loading now, redirects included,
                    // because the bridge's host check reads this field.
                    this@AC_Web.url = url ?: ""
                    super.onPageStarted(view, url, favicon)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    Log.i("jc", "shouldOverrideUrlLoading url:$url")
                    val context = this@AC_Web
                    if (url?.startsWith("alipays:") == true || url?.startsWith("alipay") == true) {
                        try {
                            context.startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(url)
                                )
                            )
                            // Steps back one history entry, then waits 1000 ms before telling the
                            // page to check the payment result.
                            findViewById<WebView>(HelpCatR.id.webUrl).goBackOrForward(-1)
                            findViewById<WebView>(HelpCatR.id.webUrl).postDelayed({
                                notifyZfbCallback()
                            }, 1_000)
                        } catch (e: Exception) {
                            // startActivity throws when no installed app handles the scheme. The
                            // dialog then offers to open the download page in a browser.
                            AlertDialog.Builder(context)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装") { _, _ ->
                                    context.startActivity(
                                        Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse("https://d.alipay.com")
                                        )
                                    )
                                }
                                .setNegativeButton("取消", null).show()
                        }

                        // Returning true stops the WebView from trying to load a scheme it cannot
                        // display.
                        return true
                    }
                    // All other addresses get the default handling.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        findViewById<WebView>(HelpCatR.id.webUrl).apply {
            // Lets audio and video start without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
        }

        findViewById<WebView>(HelpCatR.id.webUrl).apply {
            // Keeps page text at its own size whatever font scale the system uses.
            settings.textZoom = 100
        }
    }

    /**
     * Runs the same five actions as the onShare bridge call, but with fixed link, title and text
     * instead of values from the page.
     */
    private fun shareByType(type: Int) {
        linkUrl = "http://www.baidu.com"
        shareTitle = "shareTitle"
        shareContent = "ShareContent"
        // Posted to the WebView so the branch runs on the main thread.
        findViewById<WebView>(HelpCatR.id.webUrl).post {
            when (type) {
                1 -> {
                    shareToSession(this@AC_Web)
                }
                2 -> {
                    shareToTimeline(this@AC_Web)
                }
                3 -> {
                    copyToClipboard(this@AC_Web, linkUrl)
                }
                4 -> {
                    LoadingDialogUtils.instance.show(this@AC_Web)

                    // Loads the user's head image, or the bundled logo when there is none.
                    // Encoding then runs on a new thread, and message 1 shows the result.
                    Glide.with(context!!)
                        .asBitmap()
                        .load(
                            if (userInfo?.headImg.isNullOrEmpty()) R.drawable.icon_logo_white_bg else userInfo!!.headImg
                        )
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                bitmap: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                Thread {
                                    qrBitMap = QrCodeUtils.createQrWithDefaultLogo(linkUrl ?: "", bitmap)
                                    handler.sendEmptyMessage(1)
                                }.start()
                            }
                        })
                }
                5 -> {
                    LoadingDialogUtils.instance.show(this@AC_Web)
                    Thread {
                        // Only the link is encoded here. Message 2000 shows it as a poster.
                        qrBitMap = QrCodeUtils.createQrCode(linkUrl ?: "")
                        handler.sendEmptyMessage(2000)
                    }.start()
                }
            }
        }
    }

    /**
     * Every page request enters through call: funname selects the action and param carries JSON
     * text.
     */
    inner class WebJsBridge(var context: Context) {

        @JavascriptInterface
        @Throws(JSONException::class)
        fun call(funname: String, param: String): String {
            // Logs the calling thread, which is a WebView background thread rather than the main
            // thread.
            val currentThread = Thread.currentThread()
            Log.i(
                "webUrl",
                "funname:" + funname + " param:" + param + " threadName:" + currentThread.name
            )
            // param must be JSON object text. Malformed text throws JSONException out of call, as
            // the annotation declares.
            val json = JSONObject(param)
            var result = ""
            // Only pages of the app's own server may read the login token and the stored user info.
            if ((funname == "getToken" || funname == "getUserInfo") && Uri.parse(url).host != Uri.parse(AppConstants.ApiBaseUrl).host) {
                return result
            }

            when (funname) {
                "isApp" -> {
                    result = "true"
                }
                "getToken" -> {
                    // When isLogin is true and no token is stored, the login screen opens and the
                    // page gets an empty string. Otherwise the stored token is returned, which may
                    // itself be empty.
                    val isLogin = json.optBoolean("isLogin", false)
                    val tokenStr = SPUtils.getInstance("newxzk").getString("token")
                    if (tokenStr.isNullOrEmpty() && isLogin) {
                        ActivityUtils.startActivity(LoginActivity::class.java)
                    } else {
                        result = tokenStr ?: result
                        Log.i("webUrl", "getToken")
                    }

                }
                "onShare" -> {
                    //调起app的分享功能
                    try {
                        // A missing type gives 0, which matches no branch, so the call only
                        // overwrites the share fields.
                        val type = json.optInt("type")
                        val params = json.optString("params")
                        // params is itself JSON text nested as a string. When it is absent,
                        // optString yields "", JSONObject("") throws, and the catch below logs the
                        // failure without sharing.
                        val paramsJson = JSONObject(params)
                        linkUrl = paramsJson.optString("url")
                        shareTitle = paramsJson.optString("title")
                        shareContent = paramsJson.optString("content")

                        // type 为1 时分享到好友
                        //type 为2 时分享到朋友圈
                        //type 为3时复制到粘贴板
                        //type 为4时弹出带头像的二维码
                        //type 为5时弹出二维码海报
                        findViewById<WebView>(HelpCatR.id.webUrl).post {
                            when (type) {
                                1 -> {
                                    shareToSession(this@AC_Web)
                                }
                                2 -> {
                                    shareToTimeline(this@AC_Web)
                                }
                                3 -> {
                                    copyToClipboard(this@AC_Web, linkUrl)
                                }
                                4 -> {
                                    LoadingDialogUtils.instance.show(this@AC_Web)

                                    // The bridge's context is the activity that created it.
                                    Glide.with(context)
                                        .asBitmap()
                                        .load(
                                            if (userInfo?.headImg.isNullOrEmpty()) R.drawable.icon_logo_white_bg else userInfo!!.headImg
                                        )
                                        .into(object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(
                                                bitmap: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                Thread {
                                                    qrBitMap = QrCodeUtils.createQrWithDefaultLogo(linkUrl ?: "", bitmap)
                                                    handler.sendEmptyMessage(1)
                                                }.start()
                                            }
                                        })
                                }
                                5 -> {
                                    LoadingDialogUtils.instance.show(this@AC_Web)
                                    Thread {
                                        qrBitMap = QrCodeUtils.createQrCode(linkUrl ?: "")
                                        handler.sendEmptyMessage(2000)
                                    }.start()

                                }
                            }

                        }
                    } catch (e: Exception) {
                        Log.e("webUrl", "onShare failed", e)
                    }
                }
                "postbackZfbUrl" -> {
                    //支付宝返回地址发起的支付回调的
                    val zfbUrl = json.optString("zfbUrl")
                    // The key is kept so notifyZfbCallback can hand it back after payment.
                    zfKey = json.optString("key")
                    // loadUrl must be called on the main thread, hence the post.
                    findViewById<WebView>(HelpCatR.id.webUrl).post {
                        findViewById<WebView>(HelpCatR.id.webUrl).loadUrl(zfbUrl)
                    }
                }
                "getUserInfo" -> {
                    // Returns the stored user info text, or an empty string when nothing is
                    // stored.
                    result = SPUtils.getInstance("newxzk").getString("SP_KEY_USER_INFO", "")!!
                    Log.i("webUrl", "getUserInfo:$result")
                }
                "setTitle" -> {
                    // Missing keys give an empty title and empty right text.
                    findViewById<WebView>(HelpCatR.id.webUrl).post {
                        setTitleText(json.optString("title"))
                        setRightText(json.optString("rightText"))
                        setRightClickListener(View.OnClickListener {

                        })
                    }
                }
                "copyLink" -> {
                    //复制到粘贴板
                    val link = json.optString("link")
                    copyToClipboard(this@AC_Web, link)
                }
                "getHeaders" -> {
                    // The result looks like
                    // {"pkgId":"1","systemType":"android","version":"<version
                    // name>","legacyVersion":"1.1.2"}.
                    val headers = JSONObject()
                    //systemType 系统类型 android ios
                    //version 版本号
                    headers.put("pkgId", "1")
                    headers.put("systemType", "android")
                    headers.put("version", PhoneUtils.getVersionName(this@AC_Web))
                    headers.put("legacyVersion", "1.1.2")
                    result = headers.toString()
                }
                "pushBillList" -> {
                    findViewById<WebView>(HelpCatR.id.webUrl).post {
                        // The extra marks the records screen as opened from the invitation page.
                        val intent = Intent(this@AC_Web, RechargeRecordActivity::class.java)
                        intent.putExtra("InvitationFriendBill", true)
                        startActivity(intent)
                    }
                }
                "pushInviteRank" -> {
                    findViewById<WebView>(HelpCatR.id.webUrl).post {
                        // The extra marks the ranking screen as opened from the invitation page.
                        val intent = Intent(this@AC_Web, RankingListActivity::class.java)
                        intent.putExtra("isInvitationHegemony", true)
                        startActivity(intent)
                    }
                }
                "pushFriendsList" -> {
                    findViewById<WebView>(HelpCatR.id.webUrl).post { startActivity(Intent(this@AC_Web, InvitationFriendActivity::class.java)) }
                }
                "recharge" -> {

                }
                else -> result = ""
            }
            // Unknown names and calls that only post work return an empty string.
            return result
        }
    }

    /**
     * evaluateJavascript exists from API 19, which the annotation marks. The script is
     * kjzBridge('zfCb','{"key":...}'), and its return value is ignored.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun notifyZfbCallback() {
        val json = JSONObject().apply {
            put("key", zfKey)
        }

        findViewById<WebView>(HelpCatR.id.webUrl)
            .evaluateJavascript("$WEBVIEW_JSBRIDGE_TAG('zfCb','$json')") { }
    }

    override fun onResume() {
        super.onResume()
        // Only a missing user is loaded again, so a user read earlier is kept unchanged.
        if (userInfo == null) {
            userInfo = SessionUtils.getUserInfo2()
        }
    }

    /**
     * 返回键：网页可后退时后退，否则交给activity处理
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(HelpCatR.id.webUrl).canGoBack()) {    // 如果本页上一页不为空，则返回上一页
            findViewById<WebView>(HelpCatR.id.webUrl).goBack()
        } else {    // 否则finish本页
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        // Drops QR messages still queued so none reaches the handler after the activity is gone.
        // Workers that finish later are also stopped by the isFinishing check.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe
    fun onEventMainThread(weiXin: WeiXin) {
        when (weiXin.type) {
            1 -> {
            }
            2 -> {
                when (weiXin.errCode) {
                    BaseResp.ErrCode.ERR_OK -> showToast("分享成功")
                    BaseResp.ErrCode.ERR_USER_CANCEL -> showToast("取消分享")
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> showToast("拒绝分享")
                }
            }
            else -> {
            }
        }
    }
}
