/*
 * Response wrapper that extends BaseModel and holds one PersonalPageDataBeen. That bean holds
 * profile fields and one PersonalPageDataPageBeen, which carries paging ints and a list of
 * PersonalPageDataListBeen task entries. Data is reached outer to inner through getData, getPage
 * and getList, and each returns null if the matching setter never ran. All three nested classes
 * are non-static, so building them by hand takes a chain: outer.new PersonalPageDataBeen(), then
 * data.new PersonalPageDataPageBeen(), then page.new PersonalPageDataListBeen().
 */
package com.brivania.help_cat.model.been;

import com.brivania.help_cat.model.BaseModel;

import java.util.ArrayList;

/**
 * 描述：用户个人主页-bean
 */
public class PersonalPageBeen extends BaseModel {

    /**
     * Null until setData is called.
     */
    private PersonalPageDataBeen data;

    public PersonalPageDataBeen getData() {
        return data;
    }

    public void setData(PersonalPageDataBeen data) {
        this.data = data;
    }

    /**
     * Non-static inner class; each instance holds a hidden reference to its PersonalPageBeen.
     */
    public class PersonalPageDataBeen {

        private String nickName;
        private String headImg;
        /**
         * Counts are kept as strings, so any numeric use needs parsing, and their format is set by
         * whoever fills them.
         */
        private String fansCount;
        /**
         * Stored as an int with no range check; an unset value reads as 0.
         */
        private int role;
        private int creditLevel;
        private String goodEvCount;
        /**
         * The percentage is text, so whether it carries a percent sign depends on what the setter
         * received.
         */
        private String goodEvPercen;
        private String publishCount;
        private String recCount;
        private String finishTaskCount;
        /**
         * Boolean flags default to false; the accessor for this one is isHasFollowHim.
         */
        private boolean hasFollowHim;
        private PersonalPageDataPageBeen page;
        /**
         * Its accessors are isRealName and setRealName, so by JavaBeans naming the property is
         * realName, not isRealName.
         */
        private boolean isRealName;
        /**
         * Upper-case field with getID and setID; under JavaBeans naming a name whose first two
         * letters are capitals keeps its case, so the property is ID.
         */
        private String ID;
        private String score;
        /**
         * Stored as given; an unset status reads as 0.
         */
        private int status;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getFansCount() {
            return fansCount;
        }

        public int getRole() {
            return role;
        }

        public int getCreditLevel() {
            return creditLevel;
        }

        public String getGoodEvCount() {
            return goodEvCount;
        }

        public String getGoodEvPercen() {
            return goodEvPercen;
        }

        public String getPublishCount() {
            return publishCount;
        }

        public String getRecCount() {
            return recCount;
        }

        public String getFinishTaskCount() {
            return finishTaskCount;
        }

        public boolean isHasFollowHim() {
            return hasFollowHim;
        }

        /**
         * Returns the stored page object itself, or null if setPage never ran.
         */
        public PersonalPageDataPageBeen getPage() {
            return page;
        }

        public boolean isRealName() {
            return isRealName;
        }

        public String getID() {
            return ID;
        }

        public String getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setCreditLevel(int creditLevel) {
            this.creditLevel = creditLevel;
        }

        public void setGoodEvCount(String goodEvCount) {
            this.goodEvCount = goodEvCount;
        }

        public void setGoodEvPercen(String goodEvPercen) {
            this.goodEvPercen = goodEvPercen;
        }

        public void setPublishCount(String publishCount) {
            this.publishCount = publishCount;
        }

        public void setRecCount(String recCount) {
            this.recCount = recCount;
        }

        public void setFinishTaskCount(String finishTaskCount) {
            this.finishTaskCount = finishTaskCount;
        }

        public void setHasFollowHim(boolean hasFollowHim) {
            this.hasFollowHim = hasFollowHim;
        }

        public void setPage(PersonalPageDataPageBeen page) {
            this.page = page;
        }

        public void setRealName(boolean realName) {
            isRealName = realName;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Second-level non-static inner class, so it is created from a PersonalPageDataBeen
         * instance and keeps a reference to it.
         */
        public class PersonalPageDataPageBeen {


            /**
             * Null until setList is called; getList hands back this same ArrayList, so changes a
             * caller makes to it show here too.
             */
            private ArrayList<PersonalPageDataListBeen> list;
            /**
             * The paging ints are stored independently and nothing here derives one from another.
             * For total 45 and pageSize 10 a source would report pages as 5, but setPages keeps
             * whatever value it is given. All of them default to 0.
             */
            private int pageNum;
            private int pageSize;
            /**
             * Separate from list.size(); nothing here keeps the two equal.
             */
            private int size;
            private int total;
            private int pages;

            /**
             * Returns the live list, not a copy.
             */
            public ArrayList<PersonalPageDataListBeen> getList() {
                return list;
            }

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

            public void setList(ArrayList<PersonalPageDataListBeen> list) {
                this.list = list;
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

            public void setTotal(int total) {
                this.total = total;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            /**
             * Third-level non-static inner class: each task entry holds a reference to its
             * PersonalPageDataPageBeen and can only be built from one.
             */
            public class PersonalPageDataListBeen {
                private String title;
                private String typeName;
                private String finishCount;
                private String remainCount;
                private String projectName;
                private String totalCount;
                /**
                 * Price and count fields are strings, so sorting them as text gives string order,
                 * where '10' comes before '9'.
                 */
                private String singlePrice;
                private String needExamineCount;
                private String doingTaskCount;
                /**
                 * Status values are strings, stored without any check against a fixed set.
                 */
                private String recommandStatus;
                private String reccount;
                private String topStatus;
                private String iconImgUrl;
                /**
                 * id and taskNum are separate strings; nothing here ties one to the other.
                 */
                private String id;
                private String taskNum;//task编号
                /**
                 * Starts false when constructed, so an entry is unselected until setChoice(true)
                 * runs.
                 */
                private boolean isChoice = false;//true为选中状态

                public String getTitle() {
                    return title;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getFinishCount() {
                    return finishCount;
                }

                public String getRemainCount() {
                    return remainCount;
                }

                public String getProjectName() {
                    return projectName;
                }

                public String getTotalCount() {
                    return totalCount;
                }

                public String getSinglePrice() {
                    return singlePrice;
                }

                public String getNeedExamineCount() {
                    return needExamineCount;
                }

                public String getDoingTaskCount() {
                    return doingTaskCount;
                }

                public String getRecommandStatus() {
                    return recommandStatus;
                }

                public String getReccount() {
                    return reccount;
                }

                public String getTopStatus() {
                    return topStatus;
                }

                public String getIconImgUrl() {
                    return iconImgUrl;
                }

                public String getId() {
                    return id;
                }

                public String getTaskNum() {
                    return taskNum;
                }

                /**
                 * isChoice and setChoice name the property choice, the same pattern as the other
                 * beans that have a selection flag.
                 */
                public boolean isChoice() {
                    return isChoice;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public void setFinishCount(String finishCount) {
                    this.finishCount = finishCount;
                }

                public void setRemainCount(String remainCount) {
                    this.remainCount = remainCount;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public void setTotalCount(String totalCount) {
                    this.totalCount = totalCount;
                }

                public void setSinglePrice(String singlePrice) {
                    this.singlePrice = singlePrice;
                }

                public void setNeedExamineCount(String needExamineCount) {
                    this.needExamineCount = needExamineCount;
                }

                public void setDoingTaskCount(String doingTaskCount) {
                    this.doingTaskCount = doingTaskCount;
                }

                public void setRecommandStatus(String recommandStatus) {
                    this.recommandStatus = recommandStatus;
                }

                public void setReccount(String reccount) {
                    this.reccount = reccount;
                }

                public void setTopStatus(String topStatus) {
                    this.topStatus = topStatus;
                }

                public void setIconImgUrl(String iconImgUrl) {
                    this.iconImgUrl = iconImgUrl;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setTaskNum(String taskNum) {
                    this.taskNum = taskNum;
                }

                public void setChoice(boolean choice) {
                    isChoice = choice;
                }
            }
        }
    }
}
