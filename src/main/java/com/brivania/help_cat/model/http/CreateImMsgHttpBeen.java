/*
 * Carries the values used to create a message: two int type codes, several user, group, task and
 * record identifiers as strings, task display text, the task price and a group name. The class
 * only stores and returns these values. Each setter is a direct field assignment with no checks,
 * and each getter returns the field as it stands.
 */
package com.brivania.help_cat.model.http;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes it, and instances serialized before the change then
 * fail to deserialize.
 */
public class CreateImMsgHttpBeen implements Serializable {

    /**
     * chatType and type are separate int codes. Both stay 0 when never set, which is the same
     * value as an explicit 0.
     */
    private int chatType;
    private String cusUserId;
    private String imGroupId;
    private String recId;
    private String taskId;
    private String taskName;
    /**
     * The price is kept as a String, so its text passes through exactly as set, with no numeric
     * parsing or rounding here.
     */
    private String taskPrice;
    private String taskTitle;
    private String taskUserId;
    private int type;
    private String userId;
    private String groupName;


    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCusUserId(String cusUserId) {
        this.cusUserId = cusUserId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskUserId(String taskUserId) {
        this.taskUserId = taskUserId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setTaskPrice(String taskPrice) {
        this.taskPrice = taskPrice;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getChatType() {
        return chatType;
    }

    public String getCusUserId() {
        return cusUserId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskUserId() {
        return taskUserId;
    }

    public String getRecId() {
        return recId;
    }

    public String getTaskPrice() {
        return taskPrice;
    }
}
