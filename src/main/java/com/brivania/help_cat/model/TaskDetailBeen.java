/*
 * Wraps one TaskDetailDataBeen under BaseModel; data is null until setData is called.
 */
package com.brivania.help_cat.model;

public class TaskDetailBeen extends BaseModel{


    private TaskDetailDataBeen data;

    public TaskDetailDataBeen getData() {
        return data;
    }

    public void setData(TaskDetailDataBeen data) {
        this.data = data;
    }
}
