/*
 * Plain stand-in for the MSA SDK's com.bun.miitmdid.core.JLibrary (see MdidSdkHelper): holds the
 * application context, which the application sets at start.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;
}
