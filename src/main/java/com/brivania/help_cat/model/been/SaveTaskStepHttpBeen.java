/*
 * Mutable, Serializable step record that holds text, link and image fields as strings, plus an int
 * type and a string sort value; no accessor validates or converts a value.
 */
package com.brivania.help_cat.model.been;

import java.io.Serializable;

/**
 * 描述：发布任务提交给后台-steps-bean
 */
public class SaveTaskStepHttpBeen implements Serializable {
    private String explain;
    private String collectInfo;
    private String url;
    private String imgUrl;
    /**
     * Stored alongside imgUrl as a separate string; nothing here keeps the two consistent.
     */
    private String imgUrlKeyUrl;
    private String val;
    /**
     * Reads 0 when never set.
     */
    private int type;
    /**
     * Sort is text, so comparing these values as strings puts '10' before '9'; parse them to
     * numbers for numeric order.
     */
    private String sort;

    public String getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlKeyUrl() {
        return imgUrlKeyUrl;
    }

    public void setImgUrlKeyUrl(String imgUrlKeyUrl) {
        this.imgUrlKeyUrl = imgUrlKeyUrl;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
