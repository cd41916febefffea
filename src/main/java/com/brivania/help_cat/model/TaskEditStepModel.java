/*
 * Holds one editable task step for a multi-item list adapter from the
 * BaseRecyclerViewAdapterHelper library. The int type field, returned by getItemType, is the view
 * type that adapter keys on. The string fields plus a RelateTaskChoiceBus carry that step's
 * content. Every value is set and read through plain accessors with no validation.
 */
package com.brivania.help_cat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivania.help_cat.model.bus.RelateTaskChoiceBus;

public class TaskEditStepModel implements MultiItemEntity {
    /**
     * The step kinds run from 1 to 8. The int field defaults to 0, which matches none of them, so
     * an item whose setType was never called carries a kind outside this range.
     */
    public static final int TYPE_DOWN = 1;
    public static final int TYPE_NET = 2;
    public static final int TYPE_CODE = 3;
    public static final int TYPE_COPY_DATA = 4;
    public static final int TYPE_PIC_TEXT = 5;
    public static final int TYPE_VERIFI_PIC = 6;
    public static final int TYPE_COLLECTION_INFO = 7;
    public static final int TYPE_COLLECTION_RELATED_TASKS = 8;


    /**
     * Single source for both getType and getItemType.
     */
    private int type;

    private String des;
    private String picUrl;
    private String url;
    private String data;
    private String val;
    private String collectInfo;
    private String imgKey;
    private String picFileUrl;
    private RelateTaskChoiceBus relateTaskChoiceBus;


    public String getCollectInfo() {
        return collectInfo;
    }

    public String getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public String getImgKey() {
        return imgKey;
    }

    /**
     * Returns the same field as getType, so changing the step kind through setType also changes
     * the view type reported to the adapter.
     */
    @Override
    public int getItemType() {
        return type;
    }


    public String getPicFileUrl() {
        return picFileUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }


    public RelateTaskChoiceBus getRelateTaskChoiceBus() {
        return relateTaskChoiceBus;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVal() {
        return val;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }


    public void setPicFileUrl(String picFileUrl) {
        this.picFileUrl = picFileUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }



    /**
     * Stores the reference as given; null is accepted.
     */
    public void setRelateTaskChoiceBus(RelateTaskChoiceBus relateTaskChoiceBus) {
        this.relateTaskChoiceBus = relateTaskChoiceBus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Prints type and seven string fields but leaves out picFileUrl and relateTaskChoiceBus, so
     * two items that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "TaskEditStepModel{" +
                "type=" + type +
                ", des='" + des + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", url='" + url + '\'' +
                ", data='" + data + '\'' +
                ", val='" + val + '\'' +
                ", collectInfo='" + collectInfo + '\'' +
                ", imgKey='" + imgKey + '\'' +
                '}';
    }
}
