/*
 * Row model for a multi-type list. Implementing MultiItemEntity from BaseRecyclerViewAdapterHelper
 * lets a multi-item adapter read getItemType and choose a layout for each row. Each row carries a
 * title, two lists of TaskTypesModel.DataBean.TypesBean, a finish count, a task type and two mode
 * flags, all set through plain setters.
 */
package com.brivania.help_cat.model.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivania.help_cat.model.TaskTypesModel;

import java.util.List;

public class PublicTaskChoiceTypesBeen implements MultiItemEntity {
    private String typeTitle;
    /**
     * The price and simple lists are separate references; nothing here copies them or keeps them
     * in step.
     */
    private List<TaskTypesModel.DataBean.TypesBean> typesBeanListPrice;
    private List<TaskTypesModel.DataBean.TypesBean> typesBeanListSimple;
    /**
     * Explicitly 0, the same as the int default.
     */
    private int finishCount=0;
    private int taskType;
    /**
     * Both mode flags default to false.
     */
    private boolean isAgainPublish;
    private boolean isModify;

    private int itemType=0;//条目类型，用于展示不同的条目效果

    public int getFinishCount() {
        return finishCount;
    }

    /**
     * Returns the stored type, which is 0 unless setItemType ran, so rows left at the default all
     * share one view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public List<TaskTypesModel.DataBean.TypesBean> getTypesBeanListPrice() {
        return typesBeanListPrice;
    }

    public List<TaskTypesModel.DataBean.TypesBean> getTypesBeanListSimple() {
        return typesBeanListSimple;
    }

    public boolean isAgainPublish() {
        return isAgainPublish;
    }

    public boolean isModify() {
        return isModify;
    }

    public void setAgainPublish(boolean againPublish) {
        isAgainPublish = againPublish;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public void setTypesBeanListPrice(List<TaskTypesModel.DataBean.TypesBean> typesBeanListPrice) {
        this.typesBeanListPrice = typesBeanListPrice;
    }

    public void setTypesBeanListSimple(List<TaskTypesModel.DataBean.TypesBean> typesBeanListSimple) {
        this.typesBeanListSimple = typesBeanListSimple;
    }
}
