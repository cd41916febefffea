/*
 * Shares a webpage link to WeChat, either to a chat session or to the timeline, through the WeChat
 * Open SDK. Call register first: it creates and registers wxApi, and while wxApi is null the safe
 * call makes sends do nothing. Both public share methods go through one private builder, which
 * takes the URL, title and description from the implementer.
 */
package app.wxshare

import android.content.Context
import android.graphics.BitmapFactory
import com.hzbangbang.hzb.R
import com.brivania.help_cat.utils.AppInstallUtils
import com.brivania.help_cat.utils.ToastUtils
import com.brivania.help_cat.wxapi.WxBaseApi
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

interface WxShareApi : WxBaseApi{

    /**
     * Implementers provide the storage for this property, which register sets and share reads.
     */
    var wxApi : IWXAPI?

    fun register( context: Context){
        wxApi = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID")
        wxApi?.registerApp("YOUR_WX_APP_ID")
    }

    private fun share( context: Context,flag:Int){
        //0: timeline, 1: session
        if(!AppInstallUtils.isWxInstalled(context)) {
            ToastUtils.showToast(context, "您还未安装微信客户端呢")
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = getShareUrl()
        val msg = WXMediaMessage(webpage)
        msg.title = getShareTitle()?:""
        msg.description = getShareDesc()?:""
        msg.setThumbImage(BitmapFactory.decodeResource(context.resources, R.drawable.icon_logo_white_bg))
        val req = SendMessageToWX.Req()
        // Uses the current time in milliseconds as the request's transaction id.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // Any flag other than 0 picks the chat scene, so the 1 passed by shareToSession maps to
        // WXSceneSession.
        req.scene = if (flag == 0) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        wxApi?.sendReq(req)
    }

    fun shareToSession( context: Context){
        share(context,1)
    }

    fun shareToTimeline( context: Context){
        share(context,0)
    }
}
