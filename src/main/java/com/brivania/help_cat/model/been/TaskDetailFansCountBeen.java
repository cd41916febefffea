/*
 * Extends BaseModel with one FansCountBeen payload, which stays null until setData runs.
 */
package com.brivania.help_cat.model.been;

import com.brivania.help_cat.model.BaseModel;

/**
 * 描述：任务详情-粉丝数
 */
public class TaskDetailFansCountBeen extends BaseModel {

    private FansCountBeen data;

    public FansCountBeen getData() {
        return data;
    }

    public void setData(FansCountBeen data) {
        this.data = data;
    }
}
