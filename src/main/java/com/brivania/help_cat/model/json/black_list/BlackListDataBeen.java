/*
 * Wraps one page of banned users in the nested static BlackListPageBeen, which holds a boxed total
 * and a list of BlackListJsonBeen with plain accessors. Nothing checks that total matches the list
 * size or that either is set.
 */
package com.brivania.help_cat.model.json.black_list;

import java.util.List;

public class BlackListDataBeen {

    private BlackListPageBeen page;

    public BlackListPageBeen getPage() {
        return page;
    }

    public void setPage(BlackListPageBeen page) {
        this.page = page;
    }

    public static class BlackListPageBeen {

        private Integer total;
        private List<BlackListJsonBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<BlackListJsonBeen> getList() {
            return list;
        }

        public void setList(List<BlackListJsonBeen> list) {
            this.list = list;
        }
    }
}
