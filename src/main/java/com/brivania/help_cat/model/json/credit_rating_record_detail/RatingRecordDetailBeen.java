/*
 * Wraps one page of credit rating record details in the nested static RatingRecordDetailPageBeen,
 * which holds a boxed total and a list of RatingRecordDetailPageListBeen entries, each with a
 * plain getter and setter. No method checks that total matches the list's size or that either
 * field is set.
 */
package com.brivania.help_cat.model.json.credit_rating_record_detail;

import java.util.List;

public class RatingRecordDetailBeen {

    private RatingRecordDetailPageBeen page;

    public RatingRecordDetailPageBeen getPage() {
        return page;
    }

    public void setPage(RatingRecordDetailPageBeen page) {
        this.page = page;
    }

    public static class RatingRecordDetailPageBeen {

        private Integer total;
        private List<RatingRecordDetailPageListBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<RatingRecordDetailPageListBeen> getList() {
            return list;
        }

        public void setList(List<RatingRecordDetailPageListBeen> list) {
            this.list = list;
        }
    }
}
