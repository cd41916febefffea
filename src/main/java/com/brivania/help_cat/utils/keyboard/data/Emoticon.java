package com.brivania.help_cat.utils.keyboard.data;

/**
 * One cell of an emoticon page: the image it shows (a uri of {@code ImageBase.Scheme}, or a bare
 * resource id) and the text it stands for.
 */
public class Emoticon {
    private String iconUri;
    private String content;

    public Emoticon() {
    }

    public Emoticon(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    /** A text-only emoticon, such as a kaomoji. */
    public Emoticon(String content) {
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
