/*
 * Holds a single html string behind a plain getter and setter pair.
 */
package com.brivania.help_cat.model.json;

public class UseProtocolBeen {

    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
