/*
 * Holds one home feed reply: BaseModel's code and msg, plus a data object that groups menu
 * entries, banner keys, a page of rows, headline and pop-up task lists, and task types. The nested
 * beans only store values. ListBean, the page row, is also the row type of the brand job list and
 * job recommendation replies, so changing its fields changes all three. Any section absent from a
 * reply stays null, so callers must check data, page and each list before use.
 */
package com.brivania.help_cat.model;

import com.brivania.help_cat.model.json.HomeIndexTopTaskListBeen;
import com.brivania.help_cat.model.json.IndexPopTasksListBeen;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Home feed response: menus, banners and one page of rows under data.
 */
public class HomeModel extends BaseModel {

    /**
     * Null until set, so check it before reading any nested section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list field here is independent of the others and may be null or empty on its own.
     */
    public static class DataBean {

        private List<MenusBean> menus;
        private List<BannersBean> banners;
        private PageBean page;
        /**
         * The headline and pop-up task lists use bean types from the json package, not
         * HeadTaskBeen, so their fields follow those classes.
         */
        private List<HomeIndexTopTaskListBeen> indexTopTasks;
        private List<IndexPopTasksListBeen> popTasks;
        /**
         * Reuses the publish-config TypesBean, so each entry here also carries the local choice
         * flag, which starts false.
         */
        private List<TaskTypesModel.DataBean.TypesBean> types;

        public List<HomeIndexTopTaskListBeen> getIndexTopTasks() {
            return indexTopTasks;
        }

        public void setIndexTopTasks(List<HomeIndexTopTaskListBeen> indexTopTasks) {
            this.indexTopTasks = indexTopTasks;
        }

        public List<IndexPopTasksListBeen> getPopTasks() {
            return popTasks;
        }

        public void setPopTasks(List<IndexPopTasksListBeen> popTasks) {
            this.popTasks = popTasks;
        }

        public List<TaskTypesModel.DataBean.TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TaskTypesModel.DataBean.TypesBean> types) {
            this.types = types;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * A home menu entry; jumpType 1 opens the in-app route url, 2 opens url as a web page.
         */
        public static class MenusBean {

            private String name;
            private String icon;
            /**
             * A boxed Integer, so it is null when unset. Compare it with equals or check for null
             * first, because unboxing null throws NullPointerException.
             */
            private Integer jumpType;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public Integer getJumpType() {
                return jumpType;
            }

            public void setJumpType(Integer jumpType) {
                this.jumpType = jumpType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Holds a single text value, bannerImgKey. Nothing in this bean turns it into an image
         * address.
         */
        public static class BannersBean {

            private String bannerImgKey;

            public String getBannerImgKey() {
                return bannerImgKey;
            }

            public void setBannerImgKey(String bannerImgKey) {
                this.bannerImgKey = bannerImgKey;
            }
        }

        /**
         * total is stored separately from list, so it need not equal list.size(). Nothing here
         * ties the two together.
         */
        public static class PageBean {

            private int total;
            /**
             * Null when unset, so guard it before iterating.
             */
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * itemType is set on the client from employType (0 task, 4 job, 5 brand).
             */
            public static class ListBean implements Serializable, MultiItemEntity {

                /**
                 * Serializable lets a whole row be written out, for example into an Android
                 * Bundle. Every field added later must also be serializable, or writing fails with
                 * NotSerializableException. No serialVersionUID is declared, so changing the
                 * fields changes the computed one and breaks reading copies written before the
                 * change.
                 */
                private String taskId;
                /**
                 * Defaults to 0 and changes only through setItemType. Each row must get its type
                 * assigned before it is handed to the multi-type list; otherwise every row reports
                 * 0.
                 */
                private int itemType;
                private int employType;
                /**
                 * One bean serves every row type, so it carries both the company fields and the
                 * task fields. Any field the reply does not fill stays at null, 0 or false.
                 */
                private String companyName;
                private String companyLogo;
                private int companyJobCount;
                private boolean applied;
                private String title;
                private String projectName;
                private String typeName;
                /**
                 * Price and unit are both text, and nothing here parses or validates them.
                 */
                private String singlePrice;
                private String unit;
                private String headImgUrl;
                /**
                 * The two counts default to 0 and are not checked against each other.
                 */
                private int remainCount;
                private int finishCount;
                private String companyAddress;
                /**
                 * Declared as the List interface, so the row serializes only if the list instance
                 * actually stored is itself serializable, as ArrayList is.
                 */
                private List<String> tags;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getProjectName() {
                    return projectName;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getSinglePrice() {
                    return singlePrice;
                }

                public void setSinglePrice(String singlePrice) {
                    this.singlePrice = singlePrice;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getHeadImgUrl() {
                    return headImgUrl;
                }

                public void setHeadImgUrl(String headImgUrl) {
                    this.headImgUrl = headImgUrl;
                }

                public int getRemainCount() {
                    return remainCount;
                }

                public void setRemainCount(int remainCount) {
                    this.remainCount = remainCount;
                }

                public int getFinishCount() {
                    return finishCount;
                }

                public void setFinishCount(int finishCount) {
                    this.finishCount = finishCount;
                }

                public String getCompanyAddress() {
                    return companyAddress;
                }

                public void setCompanyAddress(String companyAddress) {
                    this.companyAddress = companyAddress;
                }

                public List<String> getTags() {
                    return tags;
                }

                public void setTags(List<String> tags) {
                    this.tags = tags;
                }

                public String getTaskId() {
                    return taskId;
                }

                public void setTaskId(String taskId) {
                    this.taskId = taskId;
                }

                /**
                 * Required by MultiItemEntity. The multi-item adapter calls getItemType to pick
                 * each row's layout, so this returns the stored itemType and never reads
                 * employType.
                 */
                @Override
                public int getItemType() {
                    return itemType;
                }

                /**
                 * The only place itemType changes, so call it before the row reaches the adapter.
                 */
                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public int getEmployType() {
                    return employType;
                }

                public void setEmployType(int employType) {
                    this.employType = employType;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public String getCompanyLogo() {
                    return companyLogo;
                }

                public void setCompanyLogo(String companyLogo) {
                    this.companyLogo = companyLogo;
                }

                public int getCompanyJobCount() {
                    return companyJobCount;
                }

                public void setCompanyJobCount(int companyJobCount) {
                    this.companyJobCount = companyJobCount;
                }

                public boolean getApplied() {
                    return applied;
                }

                public void setApplied(boolean applied) {
                    this.applied = applied;
                }
            }
        }
    }
}
