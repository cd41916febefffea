/*
 * Holds a task draft as a Realm object: descriptive text, timing and pricing values kept as
 * strings, an ordered list of steps, a lessAccount double, a lessPublishCount int, and four flags.
 * The steps are separate Realm objects linked through a RealmList, so they live in their own
 * table, and deleting the draft does not delete its steps.
 */
package com.brivania.help_cat.model.been;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The task being published or edited, kept as the only row of its Realm table as a draft.
 */
public class SaveTaskBeen extends RealmObject {

    private String typeId;
    private String osType;
    private String projectName;
    private String title;
    private String remarks;
    private String examineTime;
    private String examineDesc;
    /**
     * siglePrice, taskingLimit, taskingTime and totalCount are numbers kept as text, so a product
     * such as siglePrice times totalCount must parse both first; for example "0.5" and "200" give
     * 100.0.
     */
    private String siglePrice;
    private String taskingLimit;
    private String taskingTime;
    private String totalCount;
    private String upTimingDate;
    /**
     * Null on an unmanaged draft until setSteps runs; on a managed draft Realm supplies a live
     * list that keeps insertion order, which can differ from each step's sort string.
     */
    private RealmList<SaveTaskStepBeen> steps;
    /**
     * lessAccount is a double, so arithmetic on it carries binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double lessAccount;
    private int lessPublishCount;
    /**
     * All four flags default to false: a new draft starts without agreement, not in modify mode,
     * not a republish, and with canUpdateType false.
     */
    private boolean agreement;
    private boolean modify;
    private boolean againPublish;
    private boolean canUpdateType;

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getExamineDesc() {
        return examineDesc;
    }

    public void setExamineDesc(String examineDesc) {
        this.examineDesc = examineDesc;
    }

    public String getSiglePrice() {
        return siglePrice;
    }

    public void setSiglePrice(String siglePrice) {
        this.siglePrice = siglePrice;
    }

    public String getTaskingLimit() {
        return taskingLimit;
    }

    public void setTaskingLimit(String taskingLimit) {
        this.taskingLimit = taskingLimit;
    }

    public String getTaskingTime() {
        return taskingTime;
    }

    public void setTaskingTime(String taskingTime) {
        this.taskingTime = taskingTime;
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

    public RealmList<SaveTaskStepBeen> getSteps() {
        return steps;
    }

    /**
     * On a managed draft, this setter, like every setter here, must run inside a Realm write
     * transaction.
     */
    public void setSteps(RealmList<SaveTaskStepBeen> steps) {
        this.steps = steps;
    }

    public double getLessAccount() {
        return lessAccount;
    }

    public void setLessAccount(double lessAccount) {
        this.lessAccount = lessAccount;
    }

    public int getLessPublishCount() {
        return lessPublishCount;
    }

    public void setLessPublishCount(int lessPublishCount) {
        this.lessPublishCount = lessPublishCount;
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public boolean isAgainPublish() {
        return againPublish;
    }

    public void setAgainPublish(boolean againPublish) {
        this.againPublish = againPublish;
    }

    public boolean isCanUpdateType() {
        return canUpdateType;
    }

    public void setCanUpdateType(boolean canUpdateType) {
        this.canUpdateType = canUpdateType;
    }
}
