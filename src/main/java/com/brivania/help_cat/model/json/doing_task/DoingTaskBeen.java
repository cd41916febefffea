/*
 * Wraps one page of users doing a task in the nested static DoingTaskPageBeen, which holds a boxed
 * total and a list of DoingTaskUserBeen with plain getters and setters. Nothing checks that total
 * matches the list size.
 */
package com.brivania.help_cat.model.json.doing_task;

import java.util.List;

public class DoingTaskBeen {

    private DoingTaskPageBeen page;

    public DoingTaskPageBeen getPage() {
        return page;
    }

    public void setPage(DoingTaskPageBeen page) {
        this.page = page;
    }

    public static class DoingTaskPageBeen {

        private Integer total;
        private List<DoingTaskUserBeen> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<DoingTaskUserBeen> getList() {
            return list;
        }

        public void setList(List<DoingTaskUserBeen> list) {
            this.list = list;
        }
    }
}
