/*
 * Carries one step of a task as plain mutable fields, all strings except two boolean flags. Each
 * field is read and written through its own getter and setter, with no checks or conversion. A new
 * instance holds null in every string and false in both flags until a setter runs, so readers must
 * handle null. Nothing here keeps any field consistent with another.
 */
package com.brivania.help_cat.model;

/**
 * 任务步骤实体类
 */

public class TaskDetailStepBeen {

    /**
     * collectInfo and collectionInfo are separate fields; setting one leaves the other unchanged,
     * so a reader has to use the one that was filled.
     */
    private String collectInfo;
    private String collectionInfo;
    private String explain;
    private String id;
    private String imgUrl;
    /**
     * imgUrl, imgUrlFinal and imgUrlKey are stored independently; none is derived from the others
     * here.
     */
    private String imgUrlFinal;
    private String imgUrlKey;
    private String recStatus;
    /**
     * The order value is kept as text, so sorting on it as a string puts "10" before "9"; numeric
     * ordering has to parse it first and cope with null or non-numeric values.
     */
    private String sort;
    private String taskId;
    private String type;
    private String url;
    private String val;
    private String upLoadImg; //上传图片本地路径
    private String upLoadKey; //上传图片key
    private String upLoadFileUrl; //图片路径

    /**
     * Both flags default to false. Their setters, setPreview and setOnClickStep, drop the "is"
     * prefix of the field names.
     */
    private boolean isPreview;

    private boolean isOnClickStep;

    public String getCollectInfo() {
        return collectInfo;
    }

    public String getCollectionInfo() {
        return collectionInfo;
    }

    public String getExplain() {
        return explain;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlFinal() {
        return imgUrlFinal;
    }

    public String getImgUrlKey() {
        return imgUrlKey;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public String getSort() {
        return sort;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVal() {
        return val;
    }

    public String getUpLoadImg() {
        return upLoadImg;
    }

    public String getUpLoadKey() {
        return upLoadKey;
    }

    public String getUpLoadFileUrl() {
        return upLoadFileUrl;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public boolean isOnClickStep() {
        return isOnClickStep;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setCollectionInfo(String collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlFinal(String imgUrlFinal) {
        this.imgUrlFinal = imgUrlFinal;
    }

    public void setImgUrlKey(String imgUrlKey) {
        this.imgUrlKey = imgUrlKey;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setUpLoadImg(String upLoadImg) {
        this.upLoadImg = upLoadImg;
    }

    public void setUpLoadKey(String upLoadKey) {
        this.upLoadKey = upLoadKey;
    }

    public void setUpLoadFileUrl(String upLoadFileUrl) {
        this.upLoadFileUrl = upLoadFileUrl;
    }

    /**
     * Assigns the field directly; a call with the same value changes nothing else.
     */
    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public void setOnClickStep(boolean onClickStep) {
        isOnClickStep = onClickStep;
    }
}
