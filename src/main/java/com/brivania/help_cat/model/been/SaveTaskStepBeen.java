/*
 * Stores one draft step in Realm: an ordering string, an int type, explain and collectInfo text, a
 * link url, the image key with its address, and a val string.
 */
package com.brivania.help_cat.model.been;

import io.realm.RealmObject;

/**
 * One step of a draft task; imgUrl holds the image's file key and imgUrlKeyUrl its address.
 */
public class SaveTaskStepBeen extends RealmObject {

    /**
     * sort is a string, so ordering by it is textual: "10" sorts before "2" unless it is parsed as
     * a number first.
     */
    private String sort;
    /**
     * Reads 0 when never set, so an unset step looks like type 0.
     */
    private int type;
    private String explain;
    private String collectInfo;
    private String url;
    /**
     * imgUrl and imgUrlKeyUrl describe the same image, so replacing the image means setting both.
     */
    private String imgUrl;
    private String imgUrlKeyUrl;
    private String val;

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

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
