/*
 * Wraps the recsListHis list of TaskUserRecDataListBeen rows; the list is null until set, so check
 * it before iterating.
 */
package com.brivania.help_cat.model.json;

import java.util.List;

public class TaskUserRecData {

    private List<TaskUserRecDataListBeen> recsListHis;

    public List<TaskUserRecDataListBeen> getRecsListHis() {
        return recsListHis;
    }

    public void setRecsListHis(List<TaskUserRecDataListBeen> recsListHis) {
        this.recsListHis = recsListHis;
    }
}
