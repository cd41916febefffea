/*
 * Wraps one page of evaluations in the nested static EvaluatePageBeen, which carries a boxed total
 * and a list of EvaluateListJsonModel entries, each with a plain getter and setter. Nothing ties
 * total to the list size, and either may be null.
 */
package com.brivania.help_cat.model.json.evaluate;

import java.util.List;

public class EvaluateDataJsonModel {

    private EvaluatePageBeen page;

    public EvaluatePageBeen getPage() {
        return page;
    }

    public void setPage(EvaluatePageBeen page) {
        this.page = page;
    }

    public static class EvaluatePageBeen {

        private Integer total;
        private List<EvaluateListJsonModel> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<EvaluateListJsonModel> getList() {
            return list;
        }

        public void setList(List<EvaluateListJsonModel> list) {
            this.list = list;
        }
    }
}
