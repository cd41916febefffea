/*
 * Pairs an image URL with its key string; both stay null until their setters run.
 */
package com.brivania.help_cat.model.been;

/**
 * 描述：申诉回复、申诉诉求等添加图片-bean
 */
public class ReplyAddPhotoBeen {
    private String imgUrl;
    /**
     * Kept separate from imgUrl; nothing here derives one from the other.
     */
    private String imgKey;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgKey() {
        return imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }
}
