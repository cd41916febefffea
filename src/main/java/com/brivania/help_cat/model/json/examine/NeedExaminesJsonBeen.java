/*
 * Plain data holder used as the type of all four fields of NeedExaminesDataBeen. It nests two
 * lists of the other examine beans, failHis of NeedExamineFailHisBeen and userDoings of
 * NeedExamineUserDoingBeen, alongside user and task ids, names, head images, titles, an int count
 * and status, and two long dates. Every getter returns the stored reference and every setter
 * stores the one it is given, with no copying, checks or defaults beyond Java's null, 0 and 0L.
 */
package com.brivania.help_cat.model.json.examine;

import java.util.List;

public class NeedExaminesJsonBeen {

    private int count;

    /**
     * Each element's recId and taskId are plain strings, and nothing here ties them to this
     * object's own ids.
     */
    private List<NeedExamineFailHisBeen> failHis;

    private String nickName;

    /**
     * A single recId and a recIds list both exist; they are set separately, and nothing keeps them
     * in step.
     */
    private String recId;

    /**
     * Kept as a long, as are subDate here and createDate in the fail-history entries.
     */
    private long recDate;

    private List<String> recIds;

    //头像
    private String recUserHeadImg;

    private String recUserId;

    /**
     * A separate string from taskTitle; the two are set independently.
     */
    private String resetTaskTitle;

    private String projectName;

    private int status;

    private long subDate;

    private String taskTitle;

    private String taskUserHeadImg;

    private String taskUserId;

    /**
     * Null until set, like every object field in this class.
     */
    private List<NeedExamineUserDoingBeen> userDoings;

    public int getCount() {
        return count;
    }

    public List<NeedExamineFailHisBeen> getFailHis() {
        return failHis;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRecDate() {
        return recDate;
    }

    public String getRecId() {
        return recId;
    }


    public List<String> getRecIds() {
        return recIds;
    }

    public String getRecUserHeadImg() {
        return recUserHeadImg;
    }

    public String getRecUserId() {
        return recUserId;
    }

    public String getResetTaskTitle() {
        return resetTaskTitle;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getStatus() {
        return status;
    }

    public long getSubDate() {
        return subDate;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskUserHeadImg() {
        return taskUserHeadImg;
    }

    public String getTaskUserId() {
        return taskUserId;
    }

    public List<NeedExamineUserDoingBeen> getUserDoings() {
        return userDoings;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFailHis(List<NeedExamineFailHisBeen> failHis) {
        this.failHis = failHis;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRecDate(long recDate) {
        this.recDate = recDate;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }


    public void setRecIds(List<String> recIds) {
        this.recIds = recIds;
    }

    public void setRecUserHeadImg(String recUserHeadImg) {
        this.recUserHeadImg = recUserHeadImg;
    }

    public void setRecUserId(String recUserId) {
        this.recUserId = recUserId;
    }

    public void setResetTaskTitle(String resetTaskTitle) {
        this.resetTaskTitle = resetTaskTitle;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubDate(long subDate) {
        this.subDate = subDate;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskUserHeadImg(String taskUserHeadImg) {
        this.taskUserHeadImg = taskUserHeadImg;
    }

    public void setTaskUserId(String taskUserId) {
        this.taskUserId = taskUserId;
    }

    public void setUserDoings(List<NeedExamineUserDoingBeen> userDoings) {
        this.userDoings = userDoings;
    }

}
