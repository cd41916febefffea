/*
 * Runs the app's startup network calls for a view implementing AdView and reports each outcome
 * back through view callbacks. The calls cover the splash page, cached display strings, an
 * encrypted server config, token login and two activation reports. The config path is the involved
 * one: loadSecConfigs decrypts the response, applies IM host and port changes, caches the returned
 * backup API URLs and moves the global Retrofit domain through them with switchBaseUrl. Failures
 * go through retryWithCachedUrls, which switches to the next cached URL and requests again until
 * errorUrlTime exceeds maxGetConfig. Every request first checks that mView and its context exist
 * and does nothing otherwise.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.constant.Constant
import com.brivania.help_cat.model.UserLoginModel
import com.brivania.help_cat.model.been.ConfigDataJsonBeen
import com.brivania.help_cat.model.json.ConfigDataBeen
import com.brivania.help_cat.model.json.splash.ConsfigStringData
import com.brivania.help_cat.model.json.splash.SplashDataBeen
import com.brivania.help_cat.utils.CacheUtils
import com.brivania.help_cat.utils.ConfigUrlCache
import com.brivania.help_cat.utils.CryptoUtils
import com.brivania.help_cat.utils.DeviceUtils
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.SessionUtils
import com.brivania.help_cat.utils.SpUtils
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.AdView
import com.calleno.im_lib.client.IMClientStar
import com.calleno.im_lib.util.IMConstant
import io.realm.Realm
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class ConfigPresenter : BasePresenter<AdView>() {

    /**
     * Index of the backup URL in use. -1 means the default Constant.BASE_URL, or that no switch
     * has happened yet, and loadSecConfigs treats -1 as the signal to switch before accepting a
     * config.
     */
    var currentBaseIndex = -1;
    /**
     * 切换 URL
     */
    private fun switchBaseUrl(baseUrlList: ArrayList<String>) {
        val newurl: String
        // Steps one entry forward and wraps to the default after the last entry. With two URLs and
        // index -1, successive calls pick list[0], then list[1], then Constant.BASE_URL with the
        // index reset to -1. An empty list goes straight to the default because its lastIndex is
        // -1.
        if(currentBaseIndex < baseUrlList.lastIndex) {
            newurl = baseUrlList[++currentBaseIndex]
        } else {
            newurl = Constant.BASE_URL;
            currentBaseIndex = -1
        }

        Log.i("configStr", "change new url:" + newurl);
        // The chosen domain is stored in preferences and set as RetrofitUrlManager's global
        // domain, so requests routed through it, including the immediate config reload, use the
        // new address.
        SPUtils.getInstance("newxzk").put("SP_KEY_BASE_URL", newurl)
        RetrofitUrlManager.getInstance().setGlobalDomain(newurl)
    }

    //错误重试 用缓存的备用地址重新获取配置
    private fun retryWithCachedUrls(successAction: (() -> Unit)? = null, failTimeMaxAction: (() -> Unit)? = null) {
        // The counter is incremented inside this log call, so this line is what counts the
        // attempt. Example: after a config listing 2 URLs, maxGetConfig is 3, so failures 1 to 3
        // retry and the 4th calls failTimeMaxAction.
        Log.i("configStr", "change error fail:" + ++errorUrlTime + "," + maxGetConfig);
        if(errorUrlTime > maxGetConfig) {//错误超过重试次数了
            failTimeMaxAction?.invoke()
            return;
        }
        // The list comes from the last config that returned backup URLs. With nothing cached, even
        // the first failure ends in failTimeMaxAction.
        val returnUrlJson = ConfigUrlCache.getStringCache();
        if (returnUrlJson != null && returnUrlJson.isNotEmpty() ) {
            val urls = ArrayList<String>()
            urls.addAll(JSON.parseArray(returnUrlJson, String::class.java))
            switchBaseUrl(urls)
            // The retry passes the same callbacks on, so a later success or final failure still
            // reaches the original caller.
            loadSecConfigs(successAction, failTimeMaxAction)
        } else {
            failTimeMaxAction?.invoke()
        }
    }

    //已重试次数 与 最多重试次数
    private var errorUrlTime = 0
    /**
     * errorUrlTime is never reset in this class, so it counts failures over the presenter's
     * lifetime. maxGetConfig starts at 1 and becomes the backup URL count plus one once a config
     * lists URLs.
     */
    private var maxGetConfig = 1;

    /**
     * 加载初始页面
     */
    fun loadStartPage() {
        if (mView == null || mView!!.context == null) {
            return
        }

        ApiClient.getInstance().get(
            mView!!.context,
            "/config/getStartPage",
            "",
            object : ApiCallback(mView!!.context) {
                override fun callBackCode(code: Int, msg: String?) {
                    // Any code other than 1 shows the start page with null, leaving the fallback
                    // to the view.
                    if (code != 1 && mView != null) {
                        mView?.context
                        mView?.showStartPage(null)
                    }
                }

                override fun callBackSuccessStr(json: String?) {
                    val data = JSON.parseObject(json, SplashDataBeen::class.java)
                    if (mView != null && mView?.context != null) {
                        mView?.showStartPage(data)
                    }
                }
            })
    }

    /**
     * 加载配置信息
     */
    fun loadConfigStrings() {
        if (mView == null || mView!!.context == null) {
            return
        }

        ApiClient.getInstance().get(
            mView!!.context,
            "/config/getStrings",
            "",
            object : ApiCallback(mView!!.context) {
                // Failures are ignored, so whatever was cached before stays in place.
                override fun callBackCode(code: Int, msg: String?) {

                }

                override fun callBackSuccessStr(json: String?) {
                    Log.i("jc", "getConfigString:" + json)
                    val data = JSON.parseObject(json, ConsfigStringData::class.java)
                    // Only the strings part of the response is stored, under the CONFIG_STRING
                    // key.
                    CacheUtils.get(mView!!.context)
                        .put("CONFIG_STRING", data.strings)
                }
            })
    }

    /**
     * The server returns the config encrypted in its config field. Only a non-empty, decrypted
     * payload leads to successAction. An empty config field or a missing view ends the call with
     * neither action run.
     */
    fun loadSecConfigs(successAction: (() -> Unit)? = null, failTimeMaxAction: (() -> Unit)? = null) {
        if (mView == null || mView!!.context == null) return

        ApiClient.getInstance().get(
            mView!!.context,
            "/config/getSecConfigs",//获取后端配置
            "",
            object : ApiCallback(mView!!.context) {
                override fun callBackCode(code: Int, msg: String?) {
                    Log.e("configStr", "callBackCode =  " + code)
                    // Any code other than 1 counts as a failure and switches to the next cached
                    // URL.
                    if (code != 1) {
                        retryWithCachedUrls(successAction, failTimeMaxAction)
                    }
                }

                override fun callBackSuccessStr(json: String) {
                    //利用json相关工具解析获取配置

                    val data = JSON.parseObject(json, ConfigDataBeen::class.java)

                    if (!TextUtils.isEmpty(data.config) && mView != null) {
                        if (mView?.context != null) {
                            //解析返回的json 并解密
                            var decryptData: String? = null
                            try {
                                // A decryption exception is only printed. decryptData stays null,
                                // so the empty check below treats it as a failure.
                                decryptData = CryptoUtils.decryptDesEde(data.config, SpUtils.getDecryptKey(mView!!.context))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (TextUtils.isEmpty(decryptData)) {
                                retryWithCachedUrls(successAction, failTimeMaxAction)
                                return
                            }
                            //转化返回的解密 json 处理主域名ip 备用域名地址 然后将地址发出去
                            val resultData =
                                JSON.parseObject(decryptData, ConfigDataJsonBeen::class.java)

                            //im ip地址主域名
                            if (resultData.imHost != null && (resultData.imHost!!.isNotEmpty()) && resultData.imHost != IMConstant.IM_URL) {
                                // A host is applied only if it is non-empty and differs from the
                                // current one. It is then persisted, and the IM client instance is
                                // cleared.
                                IMConstant.IM_URL = resultData.imHost!!
                                SPUtils.getInstance("newxzk").put("SP_KEY_BASE_URL_IM", resultData.imHost!!)
                                //切换im环境
                                IMClientStar.clearInstance()
                            }

                            //im 端口
                            if (resultData.imPort != null && (resultData.imPort!!.isNotEmpty()) && resultData.imPort != IMConstant.IM_URL_PORT.toString()) {
                                try {
                                    // A non-numeric port makes toInt throw, which is swallowed and
                                    // keeps the old port. Numbers outside 0..65534, such as 70000,
                                    // are also ignored.
                                    val port = resultData.imPort!!.toInt()
                                    if (IMConstant.IM_URL_PORT != port && port >= 0 && port <= 65534) {
                                        IMConstant.IM_URL_PORT = port
                                        SPUtils.getInstance("newxzk").put("SP_KEY_BASE_URL_IM_PORT", port)
                                        //切换im环境
                                        IMClientStar.clearInstance()
                                    }
                                } catch (e: Exception) {

                                }

                            }
                            //首域名
                            if (resultData.apiBaseUrls != null && resultData.apiBaseUrls!!.isNotEmpty()) {

                                var backUrls: ArrayList<String> = resultData.apiBaseUrls!!;
                                val urlsJson = JSON.toJSONString(backUrls)
                                // The list is cached before switching so that retryWithCachedUrls
                                // can step through it on later failures.
                                ConfigUrlCache.saveStringCache(urlsJson);//存下URL缓存
                                // With 3 backup URLs this becomes 4, allowing up to 4 failures in
                                // total before failTimeMaxAction.
                                maxGetConfig = backUrls.size + 1//最多重试次数
                                // A config fetched while on the default domain is not accepted.
                                // The presenter moves to the first backup URL and requests again,
                                // and only a response from a switched domain completes the load.
                                // The same happens after a retry has wrapped back to the default,
                                // since that resets the index to -1.
                                if (currentBaseIndex == -1) {//第一次主动切换切到首地址
                                    switchBaseUrl(backUrls)
                                    loadSecConfigs(successAction, failTimeMaxAction)
                                } else {//已切换过地址 配置加载成功
                                    // Completion runs in this order: set DisabledFlag, run the
                                    // caller's successAction, then hand the decrypted config to
                                    // the view and the session.
                                    Constant.DisabledFlag = true
                                    successAction?.invoke()
                                    //通知启动页操作 支持第一次切换成功跳入
                                    mView?.onConfigLoaded(resultData)
                                    SessionUtils.saveConfig(resultData)
                                }
                            } else {//没有后台域名
                                // Without backup URLs, the config from the current domain is
                                // accepted directly.
                                Constant.DisabledFlag = true
                                successAction?.invoke()
                                //通知启动页操作 支持第一次切换成功跳入
                                mView?.onConfigLoaded(resultData)
                                SessionUtils.saveConfig(resultData)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Nothing is set up on attach or torn down on detach. Each request checks mView itself before
     * using it.
     */
    override fun onViewAttached() {

    }

    override fun onViewDetached() {
    }

    /**
     * Fire-and-forget POST with an empty body. Both the code and the result are ignored.
     */
    fun activateThirdApi() {
        if (mView == null || mView!!.context == null) {
            return
        }

        ApiClient.getInstance().post(
            mView!!.context,
            "/thirdApi/jihuo",//激活第三方接口
            "",
            object : ApiCallback(mView!!.context) {
                override fun callBackCode(code: Int, msg: String?) {

                }

                override fun callBackSuccessStr(str: String?) {

                }
            })
    }

    /**
     * 使用Token登录
     */
    fun loginWithToken(token: String) {
        if (mView == null || mView!!.context == null) return

        // The Android ID is required for the login body. Without it the view is told, and no
        // request is sent.
        val androidId = DeviceUtils.getAndroidId(mView?.context)
        if (androidId.isNullOrEmpty()) {
            mView?.onAndroidIdEmpty()
            return
        }

        val loginJson = RequestJsonBuilder.buildTokenLoginJson(
            "3",
            token,
            androidId
        )

        ApiClient.getInstance().post(
            mView!!.context,
            "/user/login",
            loginJson,
            object : ApiCallback(mView!!.context) {
                override fun callBackCode(code: Int, msg: String?) {
                    // Codes other than 1 report the message, or an empty string when the message
                    // is null.
                    if (code != 1 && mView?.context != null) {
                        mView?.onLoginFailed(msg ?: "")
                    }
                }

                // The login result is read from the full body here, while callBackSuccessStr is
                // left empty.
                override fun callBackBodyStr(json: String?) {
                    val data: UserLoginModel? = JSON.parseObject(json, UserLoginModel::class.java)

                    // Every branch below ends with onLoginResult(data) when the view still has a
                    // context. The branches differ only in what is saved first, and a null parse
                    // result is passed through as is.
                    if (data == null) {
                        if (mView?.context != null) {
                            mView?.onLoginResult(data)
                        }
                        return
                    }

                    if (data.code == 1) {
                        if (data.data != null) {
                            // The token is saved whenever data is present, even if userInfo is
                            // missing.
                            SessionUtils.saveToken(data.data!!.token)
                            if (data.data!!.userInfo != null) {//保存用户信息
                                // User info is kept twice: as a JSON string in preferences and
                                // through SessionUtils in the default Realm instance.
                                val serializerFeatures = JSON.toJSONString(data.data?.userInfo)
                                Log.i("configStr", "spash userInfoStr："
                                        + serializerFeatures)
                                SPUtils.getInstance("newxzk").put("SP_KEY_USER_INFO", serializerFeatures)

                                SessionUtils.saveUserInfo(data, Realm.getDefaultInstance())

                                if (mView?.context != null) {
                                    mView?.onLoginResult(data)
                                }
                            } else {
                                if (mView?.context != null) {
                                    mView?.onLoginResult(data)
                                }
                            }
                        } else {
                            if (mView?.context != null) {
                                mView?.onLoginResult(data)
                            }
                        }
                    } else {
                        if (mView?.context != null) {
                            mView?.onLoginResult(data)
                        }
                    }

                }

                override fun callBackSuccessStr(json: String?) {

                }
            })
    }

    /**
     * 上报 qtt 激活
     */
    fun reportQttActivation() {
        if (mView == null || mView!!.context == null) {
            return
        }

        // Follows the same fire-and-forget pattern as activateThirdApi. Only the success callback
        // is overridden, and it does nothing.
        ApiClient.getInstance().post(
            mView!!.context,
            "/thirdApi/qttJihuo",//激活第三方接口
            "",
            object : ApiCallback(mView!!.context) {
                override fun callBackSuccessStr(str: String) {

                }
            })
    }
}
