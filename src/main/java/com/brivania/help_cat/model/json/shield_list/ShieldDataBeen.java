/*
 * Holds one page of blocked users: the outer holder keeps a nested page holder, which keeps a
 * boxed total and the list of blocked-user rows.
 */
package com.brivania.help_cat.model.json.shield_list;

import java.util.List;

public class ShieldDataBeen {

    private ShieldPageBeen page;

    public ShieldPageBeen getPage() {
        return page;
    }

    public void setPage(ShieldPageBeen page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be built without an outer ShieldDataBeen instance.
     */
    public static class ShieldPageBeen {

        /**
         * Null when unset, and separate from the list's size.
         */
        private Integer total;
        private List<ShieldListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ShieldListBeen> getList() {
            return list;
        }

        public void setList(List<ShieldListBeen> list) {
            this.list = list;
        }
    }
}
