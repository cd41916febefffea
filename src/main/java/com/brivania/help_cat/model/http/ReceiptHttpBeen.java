/*
 * Describes one submitted step of a task, keyed by record, task and step identifiers, with an
 * ordering value and a typed payload. The accessors store and return each value unchanged.
 */
package com.brivania.help_cat.model.http;

public class ReceiptHttpBeen {

    /**
     * recId : ## 领取任务编号
     * sort : ## 步骤排序
     * stepId : ## 步骤编号
     * taskId : ## 任务编号
     * type : ## 值类型 txt文本，img图片，video视频
     * val : ## 文件编号|文本内容
     */

    private String recId;
    /**
     * sort is an int that defaults to 0 when never set, so unset steps share one ordering value.
     */
    private int sort;
    private String stepId;
    private String taskId;
    /**
     * Nothing in this class ties val to type. A text type paired with a file reference, or the
     * reverse, is accepted as set.
     */
    private String type;
    private String val;

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getRecId() {
        return recId;
    }

    public int getSort() {
        return sort;
    }

    public String getStepId() {
        return stepId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getType() {
        return type;
    }

    public String getVal() {
        return val;
    }
}
