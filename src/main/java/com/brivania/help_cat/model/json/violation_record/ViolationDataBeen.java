/*
 * Holds one page of violation records: the outer holder keeps a nested page holder with a boxed
 * total and the list of record rows.
 */
package com.brivania.help_cat.model.json.violation_record;

import java.util.List;

public class ViolationDataBeen {

    private ViolationPageBeen page;

    public ViolationPageBeen getPage() {
        return page;
    }

    public void setPage(ViolationPageBeen page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be built on its own.
     */
    public static class ViolationPageBeen {

        private Integer total;
        private List<ViolationListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ViolationListBeen> getList() {
            return list;
        }

        public void setList(List<ViolationListBeen> list) {
            this.list = list;
        }
    }
}
