/*
 * Requests the device OAID through the MdidSdk library and hands it back asynchronously.
 * requestOaid initialises the SDK with this object as the listener, records a failed init on App
 * for a fixed set of return codes, and logs whatever code came back. The SDK later calls
 * OnSupport, which stores the support flag on App, reads the OAID, shuts the supplier down and
 * passes the value to the callback given at construction.
 */
package com.brivania.help_cat.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.brivania.help_cat.App;

/**
 * oaid助手
 */
public class OaidHelper implements IIdentifierListener {

    public interface OaidCallback {
        void onOaidResult(@androidx.annotation.NonNull String oaid);
    }

    /**
     * May be null, in which case OnSupport still updates App but delivers the OAID to no one.
     */
    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    private int initMdidSdk(Context context) {
        // Passing this as the listener is what routes the SDK's answer into OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int initOaidSdk(Context context){
          return new MdidSdk().InitSdk(context,this);

    }

    /**
     * 接收oaid数据的回调
     */
    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A null supplier returns before App is touched, so neither the support flag nor the
        // callback fires.
        if (idSupplier == null) {
            return;
        }
        App.setOaidSupport(b);
        String oaid = idSupplier.getOAID();
        // The OAID is read before shutDown, because the supplier is released right after.
        idSupplier.shutDown();
        if (callback != null) {
            callback.onOaidResult(oaid);
        }
    }

    /**
     * 在主函数中，或者你获取oaid之前调用这个方法
     */
    public void requestOaid(Context context) {

        long start = System.currentTimeMillis();
        //调用初始化mdidsdk

        int result = initMdidSdk(context);
        long end = System.currentTimeMillis();
        //获取返回值
        if(result == 1008612) {
            App.setOaidInitResult(false,result);
        } else if(result == 1008613) {
            App.setOaidInitResult(false,result);
        } else if(result == 1008611) {
            App.setOaidInitResult(false,result);
        } else if(result == 1008614) {
            App.setOaidInitResult(false,result);
        } else if(result == 1008615) {
            App.setOaidInitResult(false,result);
        }
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(result));
    }

}
