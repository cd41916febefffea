/*
 * Wraps one page of apprentices in the nested static ApprenticePageBeen, which holds a boxed total
 * and a list of ApprenticeListBeen entries with plain getters and setters. Nothing checks total
 * against the list's size or that either is set.
 */
package com.brivania.help_cat.model.json.ivitation;

import java.util.List;

public class ApprenticeDataBeen {

    private ApprenticePageBeen page;

    public ApprenticePageBeen getPage() {
        return page;
    }

    public void setPage(ApprenticePageBeen page) {
        this.page = page;
    }

    public static class ApprenticePageBeen {

        private Integer total;
        private List<ApprenticeListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ApprenticeListBeen> getList() {
            return list;
        }

        public void setList(List<ApprenticeListBeen> list) {
            this.list = list;
        }
    }
}
