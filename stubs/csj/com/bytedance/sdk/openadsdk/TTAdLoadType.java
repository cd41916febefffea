/*
 * Plain stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTAdLoadType: how an
 * ad is loaded (see TTAdNative: no ad is ever served here).
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
