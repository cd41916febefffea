/*
 * Holds a task group's information: three user ids, a business type and the member list, as
 * private fields with plain accessors and no logic.
 */
package com.brivania.help_cat.model.json.im_msg_ingo;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class IMMsgTaskGroupInfoJsonBeen {

    private String userId;
    private String taskUserId;
    private String cusUserId;
    /**
     * Primitive int, so a missing key gives 0.
     */
    private int groupBusinessType;
    /** Each member's userId, nickName and headImgUrl. */
    private List<JSONObject> members;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskUserId() {
        return taskUserId;
    }

    public void setTaskUserId(String taskUserId) {
        this.taskUserId = taskUserId;
    }

    public String getCusUserId() {
        return cusUserId;
    }

    public void setCusUserId(String cusUserId) {
        this.cusUserId = cusUserId;
    }

    public int getGroupBusinessType() {
        return groupBusinessType;
    }

    public void setGroupBusinessType(int groupBusinessType) {
        this.groupBusinessType = groupBusinessType;
    }

    /**
     * Members are fastjson JSONObject maps rather than a typed class, so reading a member's field
     * goes through key lookups such as getString, which return null when a key is absent.
     */
    public List<JSONObject> getMembers() {
        return members;
    }

    public void setMembers(List<JSONObject> members) {
        this.members = members;
    }
}
