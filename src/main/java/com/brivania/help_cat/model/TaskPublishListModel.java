/*
 * Maps a paged list of published tasks as a nested tree: this object holds data, data holds page,
 * and page holds the paging counters plus a list of ListBean entries, one per task. Every level
 * exposes its fields through plain getters and setters with no computation or checks, so any level
 * can be null and each counter is whatever was stored. Reaching one entry means walking getData(),
 * getPage(), getList() in that order, checking each result for null. A new instance of any class
 * here starts with null references, zero numbers and false flags.
 */
package com.brivania.help_cat.model;

import java.util.List;

/**
 * Adds only the data field on top of what BaseModel provides.
 */
public class TaskPublishListModel extends BaseModel {

    /**
     * Null until setData runs, and getData returns it as is, so a chain like getData().getPage()
     * must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data branch; passing null detaches the page and its entries from this
     * object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle level of the tree; its only content is the page object.
     */
    public static class DataBean {

        /**
         * Null until setPage runs, and getPage passes that null through.
         */
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Paging header plus the entries of one page. The counters are stored side by side and
         * never checked against each other or against the list.
         */
        public static class PageBean {

            /**
             * All five counters are stored as given, and pages is not computed from total and
             * pageSize. With total 45 and pageSize 10, the object holds whatever pages was set
             * rather than 5, and size need not equal list.size().
             */
            private int pageNum;
            private int pageSize;
            private int size;
            private int total;
            private int pages;
            /**
             * Entries of this page; null until setList runs, and possibly empty.
             */
            private List<ListBean> list;

            public int getPageNum() {
                return pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getSize() {
                return size;
            }

            public int getTotal() {
                return total;
            }

            public int getPages() {
                return pages;
            }

            /**
             * Returns the stored list itself, not a copy, so adding to or removing from it changes
             * this page's contents. It returns null if no list was set, so check before iterating.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setSize(int size) {
                this.size = size;
            }

            /**
             * Stores total as given; it does not update pages or pageSize.
             */
            public void setTotal(int total) {
                this.total = total;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            /**
             * Keeps the caller's list reference, so later edits the caller makes to that list show
             * up here.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One task entry on the page. It is mostly flat fields of strings, ints, doubles,
             * longs and booleans, with two untyped Object fields and one String array.
             */
            public static class ListBean {

                /**
                 * id is text while userId and typeId are int, so id needs equals for comparison
                 * and the ints compare with ==.
                 */
                private String id;
                private int userId;
                private int osType;
                /**
                 * typeId and type are separate fields, one numeric and one text; nothing here
                 * keeps them in agreement.
                 */
                private int typeId;
                private String type;
                private String projectName;
                private String title;
                private String iconImgUrl;
                private String headImgUrl;
                private String nickName;
                private String unit;
                /**
                 * siglePrice and singlePrice are two distinct fields with their own accessors.
                 * Setting one leaves the other at 0.0, so reading the other one gives zero.
                 */
                private double siglePrice;
                private double singlePrice;
                /**
                 * totalCount and remainCount are independent ints; nothing here keeps remainCount
                 * between 0 and totalCount.
                 */
                private int totalCount;
                private int remainCount;
                private int examineTime;
                /**
                 * status, statusPage, examineStatus, recommandStatus and topStatus are raw ints.
                 * Their codes are not defined in this class, and each starts at 0.
                 */
                private int status;
                private int statusPage;
                private int examineStatus;
                private int recommandStatus;
                private int topStatus;
                /**
                 * These four flags start false and change only through their setters.
                 */
                private boolean autoRecommand;
                private boolean autoTop;
                private boolean autoRefresh;
                private boolean applied;
                private int finishCount;
                private String failDesc;
                private String companyLogo;
                private String companyName;
                private String companyIntro;
                private int companyJobCount;
                private String companyAddress;
                private int fastExamine;
                /**
                 * remarks is typed Object and can hold any value, so check its runtime type before
                 * casting; a wrong cast throws ClassCastException.
                 */
                private Object remarks;
                /**
                 * Timestamps are held as long. This class does not fix their unit or origin, and
                 * an unset one reads 0.
                 */
                private long createDate;
                private int viewCount;
                private int taskNum;
                private int employCount;
                private long topExpireDate;
                private long recommandExpireDate;
                private int taskingLimit;
                /**
                 * totalPrice, like the two unit price fields, is a double, so arithmetic on it is
                 * binary floating point. For example, 0.1 + 0.2 gives 0.30000000000000004, so
                 * results need rounding before display or equality checks.
                 */
                private double totalPrice;
                private int taskingTime;
                private long upDate;
                private long upTimingDate;
                /**
                 * downDate is Object while the other dates are long, so it reads null rather than
                 * 0 when unset, and must be type-checked before use.
                 */
                private Object downDate;
                private int recCount;
                private int employType;
                /**
                 * The counters from here to the end of the field list are plain ints stored as
                 * given, each 0 until set.
                 */
                private int needExamineCount;
                private int notDealAppealCount;
                private int notDealComplainCount;
                private int doingTaskCount;
                private int suggestionCount;
                private int complainCount;
                private int appealCount;
                /**
                 * Null until setTags runs, and possibly empty.
                 */
                private String[] tags;

                public String getId() {
                    return id;
                }

                public int getUserId() {
                    return userId;
                }

                public int getOsType() {
                    return osType;
                }

                public int getTypeId() {
                    return typeId;
                }

                public String getType() {
                    return type;
                }

                public String getProjectName() {
                    return projectName;
                }

                public String getTitle() {
                    return title;
                }

                public String getIconImgUrl() {
                    return iconImgUrl;
                }

                public String getHeadImgUrl() {
                    return headImgUrl;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUnit() {
                    return unit;
                }

                /**
                 * Reads siglePrice, which is a different field from the one getSinglePrice
                 * returns.
                 */
                public double getSiglePrice() {
                    return siglePrice;
                }

                /**
                 * Reads singlePrice; getSiglePrice reads the other, separately stored price.
                 */
                public double getSinglePrice() {
                    return singlePrice;
                }

                public int getTotalCount() {
                    return totalCount;
                }

                public int getRemainCount() {
                    return remainCount;
                }

                public int getExamineTime() {
                    return examineTime;
                }

                /**
                 * Returns the raw code; 0 means it was either never set or set to 0, and the two
                 * cases look the same.
                 */
                public int getStatus() {
                    return status;
                }

                public int getStatusPage() {
                    return statusPage;
                }

                public int getExamineStatus() {
                    return examineStatus;
                }

                public int getRecommandStatus() {
                    return recommandStatus;
                }

                public int getTopStatus() {
                    return topStatus;
                }

                public boolean isAutoRecommand() {
                    return autoRecommand;
                }

                public boolean isAutoTop() {
                    return autoTop;
                }

                public boolean isAutoRefresh() {
                    return autoRefresh;
                }

                public boolean isApplied() {
                    return applied;
                }

                public int getFinishCount() {
                    return finishCount;
                }

                public String getFailDesc() {
                    return failDesc;
                }

                public String getCompanyLogo() {
                    return companyLogo;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public String getCompanyIntro() {
                    return companyIntro;
                }

                public int getCompanyJobCount() {
                    return companyJobCount;
                }

                public String getCompanyAddress() {
                    return companyAddress;
                }

                public int getFastExamine() {
                    return fastExamine;
                }

                /**
                 * Returns the untyped remarks value unchanged, possibly null.
                 */
                public Object getRemarks() {
                    return remarks;
                }

                /**
                 * Returns the raw long, with no conversion to a date type.
                 */
                public long getCreateDate() {
                    return createDate;
                }

                public int getViewCount() {
                    return viewCount;
                }

                public int getTaskNum() {
                    return taskNum;
                }

                public int getEmployCount() {
                    return employCount;
                }

                public long getTopExpireDate() {
                    return topExpireDate;
                }

                public long getRecommandExpireDate() {
                    return recommandExpireDate;
                }

                public int getTaskingLimit() {
                    return taskingLimit;
                }

                /**
                 * Returns the stored double as set; nothing here derives it from the unit prices
                 * and counts.
                 */
                public double getTotalPrice() {
                    return totalPrice;
                }

                public int getTaskingTime() {
                    return taskingTime;
                }

                public long getUpDate() {
                    return upDate;
                }

                public long getUpTimingDate() {
                    return upTimingDate;
                }

                /**
                 * Returns downDate as Object, so callers cast only after checking its type.
                 */
                public Object getDownDate() {
                    return downDate;
                }

                public int getRecCount() {
                    return recCount;
                }

                public int getEmployType() {
                    return employType;
                }

                public int getNeedExamineCount() {
                    return needExamineCount;
                }

                public int getNotDealAppealCount() {
                    return notDealAppealCount;
                }

                public int getNotDealComplainCount() {
                    return notDealComplainCount;
                }

                public int getDoingTaskCount() {
                    return doingTaskCount;
                }

                public int getSuggestionCount() {
                    return suggestionCount;
                }

                public int getComplainCount() {
                    return complainCount;
                }

                public int getAppealCount() {
                    return appealCount;
                }

                /**
                 * Returns the stored array itself, so writing into an element changes this entry's
                 * tags. The result may be null.
                 */
                public String[] getTags() {
                    return tags;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setOsType(int osType) {
                    this.osType = osType;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setIconImgUrl(String iconImgUrl) {
                    this.iconImgUrl = iconImgUrl;
                }

                public void setHeadImgUrl(String headImgUrl) {
                    this.headImgUrl = headImgUrl;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                /**
                 * Sets only siglePrice; singlePrice keeps its value.
                 */
                public void setSiglePrice(double siglePrice) {
                    this.siglePrice = siglePrice;
                }

                /**
                 * Sets only singlePrice; siglePrice keeps its value.
                 */
                public void setSinglePrice(double singlePrice) {
                    this.singlePrice = singlePrice;
                }

                public void setTotalCount(int totalCount) {
                    this.totalCount = totalCount;
                }

                public void setRemainCount(int remainCount) {
                    this.remainCount = remainCount;
                }

                public void setExamineTime(int examineTime) {
                    this.examineTime = examineTime;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setStatusPage(int statusPage) {
                    this.statusPage = statusPage;
                }

                public void setExamineStatus(int examineStatus) {
                    this.examineStatus = examineStatus;
                }

                public void setRecommandStatus(int recommandStatus) {
                    this.recommandStatus = recommandStatus;
                }

                public void setTopStatus(int topStatus) {
                    this.topStatus = topStatus;
                }

                public void setAutoRecommand(boolean autoRecommand) {
                    this.autoRecommand = autoRecommand;
                }

                public void setAutoTop(boolean autoTop) {
                    this.autoTop = autoTop;
                }

                public void setAutoRefresh(boolean autoRefresh) {
                    this.autoRefresh = autoRefresh;
                }

                public void setApplied(boolean applied) {
                    this.applied = applied;
                }

                public void setFinishCount(int finishCount) {
                    this.finishCount = finishCount;
                }

                public void setFailDesc(String failDesc) {
                    this.failDesc = failDesc;
                }

                public void setCompanyLogo(String companyLogo) {
                    this.companyLogo = companyLogo;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public void setCompanyIntro(String companyIntro) {
                    this.companyIntro = companyIntro;
                }

                public void setCompanyJobCount(int companyJobCount) {
                    this.companyJobCount = companyJobCount;
                }

                public void setCompanyAddress(String companyAddress) {
                    this.companyAddress = companyAddress;
                }

                public void setFastExamine(int fastExamine) {
                    this.fastExamine = fastExamine;
                }

                /**
                 * Accepts any object, including null, with no type check.
                 */
                public void setRemarks(Object remarks) {
                    this.remarks = remarks;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public void setViewCount(int viewCount) {
                    this.viewCount = viewCount;
                }

                public void setTaskNum(int taskNum) {
                    this.taskNum = taskNum;
                }

                public void setEmployCount(int employCount) {
                    this.employCount = employCount;
                }

                public void setTopExpireDate(long topExpireDate) {
                    this.topExpireDate = topExpireDate;
                }

                public void setRecommandExpireDate(long recommandExpireDate) {
                    this.recommandExpireDate = recommandExpireDate;
                }

                public void setTaskingLimit(int taskingLimit) {
                    this.taskingLimit = taskingLimit;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public void setTaskingTime(int taskingTime) {
                    this.taskingTime = taskingTime;
                }

                public void setUpDate(long upDate) {
                    this.upDate = upDate;
                }

                public void setUpTimingDate(long upTimingDate) {
                    this.upTimingDate = upTimingDate;
                }

                /**
                 * Accepts any object, including null, so a later reader cannot assume a long is
                 * stored.
                 */
                public void setDownDate(Object downDate) {
                    this.downDate = downDate;
                }

                public void setRecCount(int recCount) {
                    this.recCount = recCount;
                }

                public void setEmployType(int employType) {
                    this.employType = employType;
                }

                public void setNeedExamineCount(int needExamineCount) {
                    this.needExamineCount = needExamineCount;
                }

                public void setNotDealAppealCount(int notDealAppealCount) {
                    this.notDealAppealCount = notDealAppealCount;
                }

                public void setNotDealComplainCount(int notDealComplainCount) {
                    this.notDealComplainCount = notDealComplainCount;
                }

                public void setDoingTaskCount(int doingTaskCount) {
                    this.doingTaskCount = doingTaskCount;
                }

                public void setSuggestionCount(int suggestionCount) {
                    this.suggestionCount = suggestionCount;
                }

                public void setComplainCount(int complainCount) {
                    this.complainCount = complainCount;
                }

                public void setAppealCount(int appealCount) {
                    this.appealCount = appealCount;
                }

                /**
                 * Keeps the caller's array reference rather than a copy, so later writes the
                 * caller makes to that array are seen here.
                 */
                public void setTags(String[] tags) {
                    this.tags = tags;
                }
            }
        }
    }
}
