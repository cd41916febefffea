/*
 * Carries a single url string through a plain getter and setter pair.
 */
package com.brivania.help_cat.model.json;

public class ExportDataBeen {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
