/*
 * Plain stand-in for the MSA device-identifier SDK (com.bun.miitmdid), a device service that is
 * not rebuilt here: this device does not support OAID, so InitSdk answers with the
 * device-not-supported code and no identifiers are delivered.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
