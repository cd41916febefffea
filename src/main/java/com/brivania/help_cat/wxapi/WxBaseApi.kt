package com.brivania.help_cat.wxapi

/**
 * What a screen that shares to WeChat holds: the link, title and text of the page it shares.
 * The getters are member extensions so that their names don't clash with the properties'.
 */
interface WxBaseApi {
    var shareTitle: String?
    var shareContent: String?
    var linkUrl: String?

    fun WxBaseApi.getShareUrl(): String? = linkUrl

    fun WxBaseApi.getShareTitle(): String? = shareTitle

    fun WxBaseApi.getShareDesc(): String? = shareContent
}
