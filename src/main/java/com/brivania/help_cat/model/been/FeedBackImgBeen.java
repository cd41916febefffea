/*
 * Wraps one image address string, null until setImgUrl runs.
 */
package com.brivania.help_cat.model.been;

public class FeedBackImgBeen {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
