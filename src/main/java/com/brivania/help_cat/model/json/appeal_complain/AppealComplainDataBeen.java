/*
 * Models a paged appeal and complaint list: the page field holds an AppealComplainPageBeen whose
 * total and list of AppealComplainPageListBeen rows describe the results.
 */
package com.brivania.help_cat.model.json.appeal_complain;

import java.util.List;

public class AppealComplainDataBeen {

    private AppealComplainPageBeen page;

    public AppealComplainPageBeen getPage() {
        return page;
    }

    public void setPage(AppealComplainPageBeen page) {
        this.page = page;
    }

    public static class AppealComplainPageBeen {

        /**
         * Integer, not int as in ReceiptFragmentBeen, so an absent total is null.
         */
        private Integer total;
        private List<AppealComplainPageListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<AppealComplainPageListBeen> getList() {
            return list;
        }

        public void setList(List<AppealComplainPageListBeen> list) {
            this.list = list;
        }
    }
}
