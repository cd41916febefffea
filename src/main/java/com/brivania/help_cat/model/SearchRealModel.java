/*
 * Holds a paged search result in the same nested shape as SearchModel: the model holds a DataBean,
 * which holds a status int and a PageBean with paging counts and an item list. The page items are
 * typed as HomeModel.DataBean.PageBean.ListBean, so code written for HomeModel items also reads
 * these results. Every class here is a mutable holder with no validation or derived values. Unset
 * fields read as 0, 0.0, false or null.
 */
package com.brivania.help_cat.model;

import java.util.List;

/**
 * Inherits BaseModel's members, including code and msg, alongside data.
 */
public class SearchRealModel extends BaseModel{


    /**
     * Null until setData runs; the same DataBean instance is returned each time, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * No range check; never set reads 0, the same as an explicit 0.
         */
        private int fastExamineStatus;
        /**
         * Null until setPage runs, so getPage() must be null-checked before reading counts or
         * items.
         */
        private PageBean page;

        public int getFastExamineStatus() {
            return fastExamineStatus;
        }

        public PageBean getPage() {
            return page;
        }

        public void setFastExamineStatus(int fastExamineStatus) {
            this.fastExamineStatus = fastExamineStatus;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            /**
             * Each counter is stored independently; pages is never computed from total and
             * pageSize here, so inconsistent values are kept as given.
             */
            private int total;
            private int pageNum;
            private int size;
            private int pageSize;
            private int pages;
            /**
             * Elements are HomeModel's item type, not the ListBean nested below, so a List of this
             * file's ListBean cannot be passed to setList, and items read from getList() expose
             * HomeModel's accessors.
             */
            private List<HomeModel.DataBean.PageBean.ListBean> list;

            public int getTotal() {
                return total;
            }

            public int getPageNum() {
                return pageNum;
            }

            public int getSize() {
                return size;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getPages() {
                return pages;
            }

            /**
             * Returns the stored reference, so edits through it change this page; it is null if
             * setList was never called.
             */
            public List<HomeModel.DataBean.PageBean.ListBean> getList() {
                return list;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public void setList(List<HomeModel.DataBean.PageBean.ListBean> list) {
                this.list = list;
            }

            /**
             * Same fields as SearchModel's nested ListBean but a distinct type, so an instance of
             * one cannot be assigned to a variable of the other.
             */
            public static class ListBean {

                /**
                 * Double arithmetic is inexact for many decimals, e.g. 0.1 + 0.2 is
                 * 0.30000000000000004, so totals need rounding before display or comparison.
                 */
                private double siglePrice;
                private String title;
                private int examineTime;
                private int typeId;
                private String taskTypeTitle;
                private String projectName;
                private int taskId;
                private String userId;
                /**
                 * upDate, creDate and sortDate are long, holding values past the int limit of
                 * 2,147,483,647.
                 */
                private long upDate;
                private long creDate;
                /**
                 * Declared Object, so callers must check the runtime type before treating it as
                 * text, and handle null.
                 */
                private Object nickName;
                private String headImgUrl;
                private long sortDate;
                private String taskNum;
                private int recommandTopStatus;
                /**
                 * totalCount, remainCount and recCount are not checked against each other;
                 * remainCount above totalCount is accepted.
                 */
                private int totalCount;
                private int remainCount;
                private int recCount;
                /**
                 * A String among int counters, so parse before computing with it; null or
                 * non-numeric text fails there.
                 */
                private String recAverageTime;
                /**
                 * The accessors isHasDeposit()/setHasDeposit() give the bean property name
                 * hasDeposit while the field is isHasDeposit, so field-based and accessor-based
                 * mapping use different names.
                 */
                private boolean isHasDeposit;
                private int role;

                public double getSiglePrice() {
                    return siglePrice;
                }

                public String getTitle() {
                    return title;
                }

                public int getExamineTime() {
                    return examineTime;
                }

                public int getTypeId() {
                    return typeId;
                }

                public String getTaskTypeTitle() {
                    return taskTypeTitle;
                }

                public String getProjectName() {
                    return projectName;
                }

                public int getTaskId() {
                    return taskId;
                }

                public String getUserId() {
                    return userId;
                }

                public long getUpDate() {
                    return upDate;
                }

                public long getCreDate() {
                    return creDate;
                }

                public Object getNickName() {
                    return nickName;
                }

                public String getHeadImgUrl() {
                    return headImgUrl;
                }

                public long getSortDate() {
                    return sortDate;
                }

                public String getTaskNum() {
                    return taskNum;
                }

                public int getRecommandTopStatus() {
                    return recommandTopStatus;
                }

                public int getTotalCount() {
                    return totalCount;
                }

                public int getRemainCount() {
                    return remainCount;
                }

                public int getRecCount() {
                    return recCount;
                }

                public String getRecAverageTime() {
                    return recAverageTime;
                }

                public boolean isHasDeposit() {
                    return isHasDeposit;
                }

                public int getRole() {
                    return role;
                }

                public void setSiglePrice(double siglePrice) {
                    this.siglePrice = siglePrice;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setExamineTime(int examineTime) {
                    this.examineTime = examineTime;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }

                public void setTaskTypeTitle(String taskTypeTitle) {
                    this.taskTypeTitle = taskTypeTitle;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUpDate(long upDate) {
                    this.upDate = upDate;
                }

                public void setCreDate(long creDate) {
                    this.creDate = creDate;
                }

                public void setNickName(Object nickName) {
                    this.nickName = nickName;
                }

                public void setHeadImgUrl(String headImgUrl) {
                    this.headImgUrl = headImgUrl;
                }

                public void setSortDate(long sortDate) {
                    this.sortDate = sortDate;
                }

                public void setTaskNum(String taskNum) {
                    this.taskNum = taskNum;
                }

                public void setRecommandTopStatus(int recommandTopStatus) {
                    this.recommandTopStatus = recommandTopStatus;
                }

                public void setTotalCount(int totalCount) {
                    this.totalCount = totalCount;
                }

                public void setRemainCount(int remainCount) {
                    this.remainCount = remainCount;
                }

                public void setRecCount(int recCount) {
                    this.recCount = recCount;
                }

                public void setRecAverageTime(String recAverageTime) {
                    this.recAverageTime = recAverageTime;
                }

                public void setHasDeposit(boolean hasDeposit) {
                    isHasDeposit = hasDeposit;
                }

                public void setRole(int role) {
                    this.role = role;
                }
            }
        }
    }
}
