/*
 * One page of task reviews: a boxed total kept apart from the list of review rows.
 */
package com.brivania.help_cat.model.json.task_detail_ev;

import java.util.List;

public class TaskDetailEvPageBeen {

    private Integer total;
    private List<TaskDetailEvPageListBeen> list;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<TaskDetailEvPageListBeen> getList() {
        return list;
    }

    public void setList(List<TaskDetailEvPageListBeen> list) {
        this.list = list;
    }
}
