/*
 * Plain holder for task details attached to a chat: names, title, price, view text, message,
 * related user and task ids. It also holds a flag and a message used for the chat input keyword
 * check. There is no logic, only getters and setters that store what they receive; every string
 * starts as null and the flag as false.
 */
package com.calleno.im_lib.entity;

/**
 * 附带参数的关联任务信息
 */
public class ExtraParamTaskBeen {

    private String taskName;
    private String taskTitle;
    /**
     * The price is kept as text, so nothing here parses, validates or rounds it.
     */
    private String taskPrice;
    private String taskLook;
    private String taskMsg;
    private String taskMsgUserId;
    private String taskID;
    private String taskTargetId;//任务信息发布用户的id
    /**
     * 聊天输入框是否需要判断关键词 ,默认false (含有关键词)拦截，true:不拦截，正常发送
     */
    private boolean isCheckShieldResult;
    /**
     * Read and written only through its accessors; nothing here links it to the flag's value.
     */
    private String checkShieldToastMsg;

    public String getCheckShieldToastMsg() {
        return checkShieldToastMsg;
    }

    public void setCheckShieldToastMsg(String checkShieldToastMsg) {
        this.checkShieldToastMsg = checkShieldToastMsg;
    }

    /**
     * The accessor pair exposes the flag under the property name checkShieldResult while the field
     * is named isCheckShieldResult. Serializers that read fields and those that read accessors
     * therefore see different names.
     */
    public boolean isCheckShieldResult() {
        return isCheckShieldResult;
    }

    public void setCheckShieldResult(boolean checkShieldResult) {
        isCheckShieldResult = checkShieldResult;
    }

    public String getTaskTargetId() {
        return taskTargetId;
    }

    public void setTaskTargetId(String taskTargetId) {
        this.taskTargetId = taskTargetId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(String taskPrice) {
        this.taskPrice = taskPrice;
    }

    public String getTaskLook() {
        return taskLook;
    }

    public void setTaskLook(String taskLook) {
        this.taskLook = taskLook;
    }

    public String getTaskMsg() {
        return taskMsg;
    }

    public void setTaskMsg(String taskMsg) {
        this.taskMsg = taskMsg;
    }

    public String getTaskMsgUserId() {
        return taskMsgUserId;
    }

    public void setTaskMsgUserId(String taskMsgUserId) {
        this.taskMsgUserId = taskMsgUserId;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

}
