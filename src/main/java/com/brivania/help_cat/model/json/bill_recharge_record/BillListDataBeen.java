/*
 * Wraps one page of bill records in the nested static BillListPageBeen, which holds a boxed total
 * and a list of BillListBeen. Nothing here ties total to the list's size, and either may be null
 * when the JSON lacks it.
 */
package com.brivania.help_cat.model.json.bill_recharge_record;

import java.util.List;

public class BillListDataBeen {

    private BillListPageBeen page;

    public BillListPageBeen getPage() {
        return page;
    }

    public void setPage(BillListPageBeen page) {
        this.page = page;
    }

    public static class BillListPageBeen {

        private Integer total;
        private List<BillListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<BillListBeen> getList() {
            return list;
        }

        public void setList(List<BillListBeen> list) {
            this.list = list;
        }
    }
}
