/*
 * Holds five String values for a review action: a review type, image keys, a reason, a record id
 * and a status. Stores and returns them unchanged.
 */
package com.brivania.help_cat.model.http;

public class ExamineTaskOfPublishHttpBeen {
    private String examineType;
    /**
     * Kept as one String rather than a list, so any internal structure of the keys is neither
     * split nor checked here.
     */
    private String imgsKeys;
    private String reason;
    private String recId;
    /**
     * status and examineType are Strings, so no conversion to numeric codes or validation happens
     * in this class.
     */
    private String status;

    public String getExamineType() {
        return examineType;
    }

    public String getImgsKeys() {
        return imgsKeys;
    }

    public String getReason() {
        return reason;
    }

    public String getRecId() {
        return recId;
    }

    public String getStatus() {
        return status;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }

    public void setImgsKeys(String imgsKeys) {
        this.imgsKeys = imgsKeys;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
