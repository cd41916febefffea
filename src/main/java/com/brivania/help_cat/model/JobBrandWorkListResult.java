/*
 * Holds one brand's job rows in data.jobs as HomeModel ListBean rows, so they fit the same
 * multi-type list. Their itemType still starts at 0 until it is set.
 */
package com.brivania.help_cat.model;

import java.util.List;

/**
 * /task/enterpriseJobList: the jobs one brand offers, as home list rows.
 */
public class JobBrandWorkListResult extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<HomeModel.DataBean.PageBean.ListBean> jobs;

        public List<HomeModel.DataBean.PageBean.ListBean> getJobs() {
            return jobs;
        }

        public void setJobs(List<HomeModel.DataBean.PageBean.ListBean> jobs) {
            this.jobs = jobs;
        }
    }
}
