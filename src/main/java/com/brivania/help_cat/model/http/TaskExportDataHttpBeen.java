/*
 * Holds an export request for one task: taskId, a doType, a date range, an exportRecStatusType and
 * an exportType, all strings left null until set.
 */
package com.brivania.help_cat.model.http;

public class TaskExportDataHttpBeen {

    private String taskId;
    private String doType;
    /**
     * startDate and endDate are plain strings, so neither their format nor whether start precedes
     * end is checked here.
     */
    private String startDate;
    private String endDate;
    private String exportRecStatusType;
    /**
     * exportType and doType are free text, and the class defines no allowed values for them.
     */
    private String exportType;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDoType() {
        return doType;
    }

    public void setDoType(String doType) {
        this.doType = doType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExportRecStatusType() {
        return exportRecStatusType;
    }

    public void setExportRecStatusType(String exportRecStatusType) {
        this.exportRecStatusType = exportRecStatusType;
    }

    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }
}
