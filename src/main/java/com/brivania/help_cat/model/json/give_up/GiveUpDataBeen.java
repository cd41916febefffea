/*
 * Wraps one page of give-up records in the nested static GiveUpPageBeen, which holds a boxed total
 * and a list of GiveUpDataList entries, each with a plain getter and setter. Nothing checks total
 * against the list's size.
 */
package com.brivania.help_cat.model.json.give_up;

import java.util.List;

public class GiveUpDataBeen {

    private GiveUpPageBeen page;

    public GiveUpPageBeen getPage() {
        return page;
    }

    public void setPage(GiveUpPageBeen page) {
        this.page = page;
    }

    public static class GiveUpPageBeen {

        private Integer total;
        private List<GiveUpDataList> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<GiveUpDataList> getList() {
            return list;
        }

        public void setList(List<GiveUpDataList> list) {
            this.list = list;
        }
    }
}
