/*
 * Carries a suggestion request as five string fields: taskId, recId, a reason with its reasonType,
 * and imgKeys; each stays null until its setter runs, and no setter checks or trims its value.
 */
package com.brivania.help_cat.model.been;

public class AddTaskSuggestionBeen {

    private String taskId;
    private String recId;
    private String reason;
    private String reasonType;
    /**
     * A single string for the image keys; this class imposes no format on it.
     */
    private String imgKeys;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getImgKeys() {
        return imgKeys;
    }

    public void setImgKeys(String imgKeys) {
        this.imgKeys = imgKeys;
    }
}
