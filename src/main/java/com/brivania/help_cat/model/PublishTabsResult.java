/*
 * Pairs BaseModel's code and msg with PublishTabsData, which stays null until set.
 */
package com.brivania.help_cat.model;

public class PublishTabsResult extends BaseModel {

    private PublishTabsData data;

    public PublishTabsData getData() {
        return data;
    }

    public void setData(PublishTabsData data) {
        this.data = data;
    }
}
