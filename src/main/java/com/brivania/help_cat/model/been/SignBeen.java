/*
 * Mutable holder of request-signing inputs: a device identifier, a signature string, the platform,
 * a user agent, the app version name and a timestamp as a long.
 */
package com.brivania.help_cat.model.been;

/**
 * 描述：app签名相关bean
 */
public class SignBeen {

    private String deviceIMEI;
    /**
     * Stored as given; this class computes no signature itself.
     */
    private String sign;
    /**
     * The only field with a non-null start value; setPlatform can replace it, including with null.
     */
    private String platform = "android";
    private String userAgent;
    private String currentVersionName;
    /**
     * Reads 0 until set; this class does not fix the unit of the long.
     */
    private long currentTimeLong;

    public String getDeviceIMEI() {
        return deviceIMEI;
    }

    public void setDeviceIMEI(String deviceIMEI) {
        this.deviceIMEI = deviceIMEI;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCurrentVersionName() {
        return currentVersionName;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    public long getCurrentTimeLong() {
        return currentTimeLong;
    }

    public void setCurrentTimeLong(long currentTimeLong) {
        this.currentTimeLong = currentTimeLong;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
