package com.brivania.help_cat.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home feed response: menus, banners and one page of rows under data.
 */
public class HomeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MenusBean> menus;
        private List<BannersBean> banners;
        private PageBean page;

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

        public static class MenusBean {
        }

        public static class BannersBean {

            private String bannerImgKey;

            public String getBannerImgKey() {
                return bannerImgKey;
            }

            public void setBannerImgKey(String bannerImgKey) {
                this.bannerImgKey = bannerImgKey;
            }
        }

        public static class PageBean {

            private int total;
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
            public static class ListBean implements Serializable {

                private String taskId;
                private int itemType;
                private int employType;
                private String companyName;
                private String companyLogo;
                private int companyJobCount;
                private boolean applied;

                public String getTaskId() {
                    return taskId;
                }

                public void setTaskId(String taskId) {
                    this.taskId = taskId;
                }

                public int getItemType() {
                    return itemType;
                }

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
