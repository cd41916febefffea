/*
 * Adds a page of task reviews under data to the code and message fields that BaseModel carries.
 */
package com.brivania.help_cat.model.json.task_detail_ev;

import com.brivania.help_cat.model.BaseModel;

public class TaskDetailEvDataBeen extends BaseModel {

    private TaskDetailEvPageBeen data;

    public TaskDetailEvPageBeen getData() {
        return data;
    }

    public void setData(TaskDetailEvPageBeen data) {
        this.data = data;
    }
}
