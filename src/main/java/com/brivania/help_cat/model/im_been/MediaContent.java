/*
 * Abstract base holding the img_link string that image, video and voice content all inherit.
 */
package com.brivania.help_cat.model.im_been;

public abstract class MediaContent {
    private String img_link;

    public String getImg_link() {
        return img_link;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

}
