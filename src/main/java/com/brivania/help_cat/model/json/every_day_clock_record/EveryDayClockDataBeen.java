/*
 * Wraps one page of daily clock-in records in the nested static EveryDayClockPageBeen, which holds
 * a boxed total and a list of EveryDayClockDataPageListBeen entries, each with a plain getter and
 * setter. Nothing checks that total matches the list's size.
 */
package com.brivania.help_cat.model.json.every_day_clock_record;

import java.util.List;

public class EveryDayClockDataBeen {

    private EveryDayClockPageBeen page;

    public EveryDayClockPageBeen getPage() {
        return page;
    }

    public void setPage(EveryDayClockPageBeen page) {
        this.page = page;
    }

    public static class EveryDayClockPageBeen {

        private Integer total;
        private List<EveryDayClockDataPageListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<EveryDayClockDataPageListBeen> getList() {
            return list;
        }

        public void setList(List<EveryDayClockDataPageListBeen> list) {
            this.list = list;
        }
    }
}
