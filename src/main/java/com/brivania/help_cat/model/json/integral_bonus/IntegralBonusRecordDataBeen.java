/*
 * Wraps one page of points bonus records in the nested static IntegralBonusRecordPageBeen, which
 * holds a boxed total and a list of IntegralBonusRecordPageListBeen entries, each with a plain
 * getter and setter. Nothing checks total against the list's size or sets a default when either is
 * missing.
 */
package com.brivania.help_cat.model.json.integral_bonus;

import java.util.List;

public class IntegralBonusRecordDataBeen {

    private IntegralBonusRecordPageBeen page;

    public IntegralBonusRecordPageBeen getPage() {
        return page;
    }

    public void setPage(IntegralBonusRecordPageBeen page) {
        this.page = page;
    }

    public static class IntegralBonusRecordPageBeen {

        private Integer total;
        private List<IntegralBonusRecordPageListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<IntegralBonusRecordPageListBeen> getList() {
            return list;
        }

        public void setList(List<IntegralBonusRecordPageListBeen> list) {
            this.list = list;
        }
    }
}
