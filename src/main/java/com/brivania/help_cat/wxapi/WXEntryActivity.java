/*
 * An activity that WeChat starts with its results. It hands each intent to the WeChat API, which
 * calls back onReq or onResp. onResp posts a WeiXin event on the default EventBus for an auth or a
 * share response and then finishes; every other path finishes too, so the activity never stays
 * open.
 */
package com.brivania.help_cat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivania.help_cat.model.bus.WeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answers (the manifest names it as the app's .wxapi.WXEntryActivity) and posts
 * them as WeiXin events: type 1 for an authorization with its code, type 2 for a share.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created anew for each activity instance and also serves onNewIntent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // handleIntent returns false for an intent it cannot handle, and the activity then closes
        // at once.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast to SendAuth.Resp holds for this response type. The event carries 1, the
            // error code and the auth code.
            EventBus.getDefault().post(new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // A share has no code, so the event carries 2, the error code and null.
            EventBus.getDefault().post(new WeiXin(2, resp.errCode, null));
        }
        finish();
    }
}
