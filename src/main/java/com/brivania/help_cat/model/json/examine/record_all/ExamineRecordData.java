/*
 * Wraps one page of examine records in the nested static ExamineRecordPageBeen, which holds a
 * boxed total and a list of ExamineRecordList entries with plain getters and setters. Nothing
 * checks that total agrees with the list's size or that either is set.
 */
package com.brivania.help_cat.model.json.examine.record_all;

import java.util.List;

public class ExamineRecordData {

    private ExamineRecordPageBeen page;

    public ExamineRecordPageBeen getPage() {
        return page;
    }

    public void setPage(ExamineRecordPageBeen page) {
        this.page = page;
    }

    public static class ExamineRecordPageBeen {

        private Integer total;
        private List<ExamineRecordList> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ExamineRecordList> getList() {
            return list;
        }

        public void setList(List<ExamineRecordList> list) {
            this.list = list;
        }
    }
}
