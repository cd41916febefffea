/*
 * Plain data holder for one element of the failHis list in NeedExaminesJsonBeen. It carries ids
 * for the entry, its record, its task and the handling user, along with a message, image keys and
 * URLs, a creation time and three boolean flags.
 */
package com.brivania.help_cat.model.json.examine;

import java.util.List;

public class NeedExamineFailHisBeen {

    /**
     * The accessors are isLookReceiptReason and setLookReceiptReason, so JavaBean rules name this
     * property lookReceiptReason; the same holds for the other two flags.
     */
    private boolean isLookReceiptReason;

    private boolean isVisibilityHisRecord;

    private long createDate;

    //议手人ID
    private String dealUserId;

    private String id;

    /**
     * The keys arrive as one string while the URLs come as a list, and nothing here splits or
     * matches them.
     */
    private String imgKeys;

    private List<String> imgUrls;

    /**
     * JavaBean rules name this property customer, through isCustomer and setCustomer.
     */
    private boolean isCustomer;

    //留言东西
    private String msg;

    private String recId;

    private String taskId;

    public long getCreateDate() {
        return createDate;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public String getId() {
        return id;
    }

    public String getImgKeys() {
        return imgKeys;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getMsg() {
        return msg;
    }

    public String getRecId() {
        return recId;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public boolean isLookReceiptReason() {
        return isLookReceiptReason;
    }

    public boolean isVisibilityHisRecord() {
        return isVisibilityHisRecord;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgKeys(String imgKeys) {
        this.imgKeys = imgKeys;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setLookReceiptReason(boolean lookReceiptReason) {
        isLookReceiptReason = lookReceiptReason;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setVisibilityHisRecord(boolean visibilityHisRecord) {
        isVisibilityHisRecord = visibilityHisRecord;
    }
}
