/*
 * Mutable holder for the splash screen: image link, link to open, and display time.
 */
package com.brivania.help_cat.model.json.splash;

public class SplashDataBeen {
    private String imgUrl;
    private String jumpUrl;
    /**
     * A primitive int, so it reads as 0 when unset.
     */
    private int showTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
