/*
 * Mutable holder of the task fields plus a list of steps. It implements Serializable, and so does
 * the step class SaveTaskStepHttpBeen. The whole graph therefore serializes, provided the List
 * assigned to steps is itself serializable. Every field is a string or a list that stays null
 * until set, and apart from the accessors the only behavior is toString.
 */
package com.brivania.help_cat.model.been;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：提交发布任务给后台的全局保存Bean
 */
public class SaveTaskHttpBeen implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field changes it, and bytes written before the change then no longer deserialize.
     */
    private String typeId;
    private String title;

    private String osType;//设备操作类型
    private String projectName;//项目名称
    private String taskingTime;//任务期限
    private String examineTime;//审核期限
    private String taskingLimit;//任务时限
    /**
     * Price, counts and times are all strings, stored as given with no numeric or date check.
     */
    private String siglePrice;//任务单价
    private String totalCount;//任务总量
    private String upTimingDate;//上线时间
    private String remarks;//任务总则

    /**
     * Held by reference; setSteps does not copy the list.
     */
    private List<SaveTaskStepHttpBeen> steps;

    private String id;

    public String getExamineDesc() {
        return examineDesc;
    }

    public void setExamineDesc(String examineDesc) {
        this.examineDesc = examineDesc;
    }

    /**
     * Declared after its accessors, which has no effect on access; toString leaves out both this
     * field and id.
     */
    private String examineDesc;//任务说明

    public List<SaveTaskStepHttpBeen> getSteps() {
        return steps;
    }

    public void setSteps(List<SaveTaskStepHttpBeen> steps) {
        this.steps = steps;
    }

    /**
     * Explicit no-arg constructor; every field starts null.
     */
    public SaveTaskHttpBeen() {
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskingTime() {
        return taskingTime;
    }

    public void setTaskingTime(String taskingTime) {
        this.taskingTime = taskingTime;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getTaskingLimit() {
        return taskingLimit;
    }

    public void setTaskingLimit(String taskingLimit) {
        this.taskingLimit = taskingLimit;
    }

    public String getSiglePrice() {
        return siglePrice;
    }

    public void setSiglePrice(String siglePrice) {
        this.siglePrice = siglePrice;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getUpTimingDate() {
        return upTimingDate;
    }

    public void setUpTimingDate(String upTimingDate) {
        this.upTimingDate = upTimingDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Builds the text by string concatenation, so null fields print as null, and the label reads
     * SaveTaskBeen. Steps print through List.toString. SaveTaskStepHttpBeen has no toString of its
     * own, so each step shows Object's default class name and hash.
     */
    @Override
    public String toString() {
        return "SaveTaskBeen{" +
                "typeId='" + typeId + '\'' +
                ", osType='" + osType + '\'' +
                ", projectName='" + projectName + '\'' +
                ", title='" + title + '\'' +
                ", taskingTime='" + taskingTime + '\'' +
                ", examineTime='" + examineTime + '\'' +
                ", taskingLimit='" + taskingLimit + '\'' +
                ", siglePrice='" + siglePrice + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", upTimingDate='" + upTimingDate + '\'' +
                ", remarks='" + remarks + '\'' +
                ", steps=" + steps +
                '}';
    }
}
