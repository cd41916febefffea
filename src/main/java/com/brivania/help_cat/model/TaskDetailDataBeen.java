/*
 * Holds a task's detail record as a flat mutable bean: task figures, publisher profile, company
 * details, flags, a TaskDetailEvPageBeen page and a list of TaskDetailStepBeen steps. Each getter
 * returns what its setter stored, with no parsing, copying or checks. Many figures are Strings
 * rather than numbers, so code that computes with them must parse them first and handle null or
 * malformed text. The int, long and boolean fields read 0 or false when never set.
 */
package com.brivania.help_cat.model;

import com.brivania.help_cat.model.json.task_detail_ev.TaskDetailEvPageBeen;

import java.util.List;

public class TaskDetailDataBeen {

    /**
     * taskId, id, recId and userId are separate Strings that nothing links; comparing them needs
     * equals, since == only matches the same instance.
     */
    private String taskId;
    private String taskNum;
    private String recStatus;
    private String title;
    private String taskTitle;
    /**
     * totalCount, remainCount, recCount and singlePrice are Strings, so computing a count such as
     * "10" minus "3" needs Integer.parseInt on each first, and a null or non-numeric value makes
     * that parse throw NumberFormatException.
     */
    private String totalCount;
    private String remainCount;
    private String recCount;
    private String singlePrice;
    private String osType;
    private String projectName;
    /**
     * Stored and returned as the same array, so writing to an element of getTags() changes this
     * bean; null differs from an empty array.
     */
    private String[] tags;
    private String taskExamineAverageTime;
    private String examineTime;
    private String area;
    private String remarks;
    /**
     * typeId, role, companyJobCount, views and employType are ints with no range checks, reading 0
     * when never set.
     */
    private int  typeId;
    private String goodEvPercen;
    private String content;
    private boolean hasCollect;
    private String companyAddress;
    private String typeName;
    private int role;
    /**
     * Null until setEvPage runs; the same TaskDetailEvPageBeen instance is returned each time.
     */
    private TaskDetailEvPageBeen evPage;
    private String id;
    private boolean isHot;
    /**
     * headImg and headImgUrl are independent fields; setting one leaves the other untouched.
     */
    private String headImg;
    private String nickName;
    private String headImgUrl;
    private String fansCount;
    private String publishCount;
    private String taskingTime;
    private String taskingLimit;
    private boolean hasFollowHim;
    private boolean applied;
    private String taskTypeIcon;
    private String contactName;
    private String companyIntro;
    private String companyName;
    private int companyJobCount;
    private String companyLogo;
    /**
     * recExpireDate and upTimingDate are long and read 0 when never set, the same as an explicit
     * 0.
     */
    private long  recExpireDate;
    /**
     * The list reference is returned as stored, so edits through getSteps() change this bean; null
     * differs from an empty list.
     */
    private List<TaskDetailStepBeen> steps;
    private String status;
    private String examineDesc;
    private String recId;
    private int views;
    private long  upTimingDate;
    private String userId;
    /**
     * canConcat and canUpdateType default to false, so a flag that is never set reads the same as
     * an explicit false.
     */
    private boolean canConcat;
    private boolean canUpdateType;
    private int employType;
    /**
     * unit, workHour and workDay are free text with no format check.
     */
    private String unit;
    private String workHour;
    private String workDay;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public String getRecCount() {
        return recCount;
    }

    public void setRecCount(String recCount) {
        this.recCount = recCount;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getTaskExamineAverageTime() {
        return taskExamineAverageTime;
    }

    public void setTaskExamineAverageTime(String taskExamineAverageTime) {
        this.taskExamineAverageTime = taskExamineAverageTime;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getGoodEvPercen() {
        return goodEvPercen;
    }

    public void setGoodEvPercen(String goodEvPercen) {
        this.goodEvPercen = goodEvPercen;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public TaskDetailEvPageBeen getEvPage() {
        return evPage;
    }

    public void setEvPage(TaskDetailEvPageBeen evPage) {
        this.evPage = evPage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor pair isHot()/setHot() names a bean property hot, while the field is isHot, so
     * mapping by field name and mapping by accessor see different names.
     */
    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(String publishCount) {
        this.publishCount = publishCount;
    }

    public String getTaskingTime() {
        return taskingTime;
    }

    public void setTaskingTime(String taskingTime) {
        this.taskingTime = taskingTime;
    }

    public String getTaskingLimit() {
        return taskingLimit;
    }

    public void setTaskingLimit(String taskingLimit) {
        this.taskingLimit = taskingLimit;
    }

    public boolean isHasFollowHim() {
        return hasFollowHim;
    }

    public void setHasFollowHim(boolean hasFollowHim) {
        this.hasFollowHim = hasFollowHim;
    }

    /**
     * A boolean getter with the get prefix rather than is; bean introspection accepts either,
     * giving the property name applied.
     */
    public boolean getApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public String getTaskTypeIcon() {
        return taskTypeIcon;
    }

    public void setTaskTypeIcon(String taskTypeIcon) {
        this.taskTypeIcon = taskTypeIcon;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCompanyJobCount() {
        return companyJobCount;
    }

    public void setCompanyJobCount(int companyJobCount) {
        this.companyJobCount = companyJobCount;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public long getRecExpireDate() {
        return recExpireDate;
    }

    public void setRecExpireDate(long recExpireDate) {
        this.recExpireDate = recExpireDate;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TaskDetailStepBeen> getSteps() {
        return steps;
    }

    public void setSteps(List<TaskDetailStepBeen> steps) {
        this.steps = steps;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExamineDesc() {
        return examineDesc;
    }

    public void setExamineDesc(String examineDesc) {
        this.examineDesc = examineDesc;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public long getUpTimingDate() {
        return upTimingDate;
    }

    public void setUpTimingDate(long upTimingDate) {
        this.upTimingDate = upTimingDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reads back exactly the value last passed to setCanConcat, or false if it was never called.
     */
    public boolean isCanConcat() {
        return canConcat;
    }

    public void setCanConcat(boolean canConcat) {
        this.canConcat = canConcat;
    }

    public boolean isCanUpdateType() {
        return canUpdateType;
    }

    public void setCanUpdateType(boolean canUpdateType) {
        this.canUpdateType = canUpdateType;
    }

    public int getEmployType() {
        return employType;
    }

    public void setEmployType(int employType) {
        this.employType = employType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWorkHour() {
        return workHour;
    }

    public void setWorkHour(String workHour) {
        this.workHour = workHour;
    }

    /**
     * Returns the stored text as is, possibly null.
     */
    public String getWorkDay() {
        return workDay;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }


}
