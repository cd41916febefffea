/*
 * Plain stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTAdSdk: hands out the
 * ad manager (see TTAdNative: no ad is ever served here).
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
