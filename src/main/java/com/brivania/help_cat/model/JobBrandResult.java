/*
 * The brand list reply: BaseModel's code and msg, plus data.enterpriseList of JobBrandItem. Both
 * data and the list are null when unset, so check both before use.
 */
package com.brivania.help_cat.model;

import java.util.List;

public class JobBrandResult extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<JobBrandItem> enterpriseList;

        public List<JobBrandItem> getEnterpriseList() {
            return enterpriseList;
        }

        public void setEnterpriseList(List<JobBrandItem> enterpriseList) {
            this.enterpriseList = enterpriseList;
        }
    }
}
