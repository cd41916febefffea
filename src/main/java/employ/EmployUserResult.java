/*
 * Wraps a paged result as nested mutable beans: the outer object holds one Page, which holds a
 * total count and the list of EmployUserItem for that page.
 */
package employ;

import java.util.List;

import task.EmployUserItem;

/** A page of the users waiting on a task of mine (/task/getEmployUserList). */
public class EmployUserResult {
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {
        /**
         * total is a boxed Integer and list may be null when absent, so check both before unboxing
         * or iterating.
         */
        private Integer total;
        private List<EmployUserItem> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<EmployUserItem> getList() {
            return list;
        }

        public void setList(List<EmployUserItem> list) {
            this.list = list;
        }
    }
}
