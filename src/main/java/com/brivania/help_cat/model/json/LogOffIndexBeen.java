package com.brivania.help_cat.model.json;

/**
 * Reply of /user/logOffIndex: the notice shown before an account is cancelled.
 */
public class LogOffIndexBeen {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
