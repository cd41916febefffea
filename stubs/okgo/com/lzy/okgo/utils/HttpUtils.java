/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.utils.HttpUtils (not served): runs code on the main
 * looper, where every callback of a request is delivered.
 */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
