/*
 * Plain stand-in for the ShareTrace SDK's cn.net.shoot.sharetracesdk.ShareTraceInstallListener
 * (see ShareTrace: only onError is ever called).
 */
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String message);
}
