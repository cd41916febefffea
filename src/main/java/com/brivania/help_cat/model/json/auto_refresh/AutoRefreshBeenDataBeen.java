/*
 * Holds only the list of AutoRefreshDataTarListBeen plans, which stays null until set.
 */
package com.brivania.help_cat.model.json.auto_refresh;

import java.util.List;

/** The refresh plans of one task (/taskAutoRefresh/getAutoRefreshs). */
public class AutoRefreshBeenDataBeen {
    /**
     * Callers must check it for null before iterating.
     */
    private List<AutoRefreshDataTarListBeen> list;

    public List<AutoRefreshDataTarListBeen> getList() {
        return list;
    }

    public void setList(List<AutoRefreshDataTarListBeen> list) {
        this.list = list;
    }
}
