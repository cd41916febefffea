/*
 * Plain stand-in for the ShareTrace install-attribution SDK (cn.net.shoot.sharetracesdk), a
 * service that is not rebuilt here: there is never an install trace, so every query answers
 * through onError, on the main looper.
 */
package cn.net.shoot.sharetracesdk;

import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    public static final int ERROR_NO_TRACE = -1;

    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_TRACE, "no install trace");
            }
        });
    }
}
