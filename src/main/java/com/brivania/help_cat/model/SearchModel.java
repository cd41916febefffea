/*
 * Holds a paged search result as nested mutable beans: the model carries one DataBean, which
 * carries a status int and one PageBean, which carries paging counts and a list of ListBean items.
 * Nothing is computed or checked here, and each getter returns exactly what its setter last
 * stored. Fields that are never set keep Java defaults (0, 0.0, false or null), so code that reads
 * an item walks getData(), getPage() and getList() in that order and must handle null at each
 * step.
 */
package com.brivania.help_cat.model;

import java.util.List;

/**
 * Extends BaseModel, so besides data it carries BaseModel's members, which include the code and
 * msg fields that SimpleResponse.toLzyResponse fills.
 */
public class SearchModel extends BaseModel{


    /**
     * Null until setData is called; getData() hands back the same DataBean instance, so a change
     * made through it is seen by every holder of this model.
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
         * Plain int with no range check; when it is never set it reads 0, which looks the same as
         * an explicit 0.
         */
        private int fastExamineStatus;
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
             * The five counters are independent ints: pages is never derived from total and
             * pageSize here, and nothing checks that they agree, so each reads back exactly as it
             * was set.
             */
            private int total;
            private int pageNum;
            private int size;
            private int pageSize;
            private int pages;
            /**
             * The list reference is stored and returned as is, so adding or removing items through
             * getList() changes this page; a list that was never set is null, which differs from
             * an empty list.
             */
            private List<ListBean> list;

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

            public List<ListBean> getList() {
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

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Static nested, so an item can be created without any enclosing PageBean or DataBean
             * instance.
             */
            public static class ListBean {

                /**
                 * A double, so fractional amounts may not be exact: 0.1 + 0.2 gives
                 * 0.30000000000000004, so sums of prices need rounding before display or an
                 * equality test.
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
                 * upDate, creDate and sortDate are long, so values above 2,147,483,647 fit without
                 * the overflow an int would hit.
                 */
                private long upDate;
                private long creDate;
                /**
                 * Typed Object, so it holds whatever was assigned; code that needs text must check
                 * the type or call toString and handle null.
                 */
                private Object nickName;
                private String headImgUrl;
                private long sortDate;
                private String taskNum;
                private int recommandTopStatus;
                /**
                 * Nothing ties these three counts together: totalCount 10 with remainCount 12 is
                 * stored as given.
                 */
                private int totalCount;
                private int remainCount;
                private int recCount;
                /**
                 * Kept as a String, unlike the int counts above, so any arithmetic on it needs
                 * parsing first, and null or non-numeric text fails at that step.
                 */
                private String recAverageTime;
                /**
                 * Its accessors isHasDeposit() and setHasDeposit() name a bean property
                 * hasDeposit, but the field itself is isHasDeposit, so anything that matches by
                 * field name sees a different name from anything that matches by accessor.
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
