/*
 * Plain stand-in for the MSA SDK's com.bun.miitmdid.core.MdidSdk (see MdidSdkHelper: OAID is not
 * supported here).
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {

    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
