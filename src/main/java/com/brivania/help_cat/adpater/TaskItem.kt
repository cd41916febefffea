/*
 * Pairs a task-publish list entry with a view type for a multi-type adapter; a constructor sets
 * the type once and getItemType returns it.
 */
package com.brivania.help_cat.adpater

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brivania.help_cat.model.TaskPublishListModel

class TaskItem : MultiItemEntity {
    var data: TaskPublishListModel.DataBean.PageBean.ListBean? = null
    private var mType = 0

    constructor(type: Int) {
        mType = type
    }

    constructor(type: Int, data: TaskPublishListModel.DataBean.PageBean.ListBean?) {
        mType = type
        this.data = data
    }


    override fun getItemType(): Int {
        return mType
    }
}
