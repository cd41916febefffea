package com.calleno.im_lib.entity;

/**
 * extraParam of a video message: its thumbnail.
 */
public class ExtraParamVideoBeen {
    private String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
