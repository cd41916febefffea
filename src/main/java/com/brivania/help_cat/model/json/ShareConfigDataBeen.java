/*
 * Stores four strings behind getter and setter pairs; each stays null until its setter runs, so a
 * caller building a share must check each before use.
 */
package com.brivania.help_cat.model.json;

/**
 * A share's title, text, picture and link (/config/getShare).
 */
public class ShareConfigDataBeen {
    private String title;
    private String content;
    /**
     * img holds the picture as a string, not as image data.
     */
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
