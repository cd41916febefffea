/*
 * Holds the on-sale package list, which is null until set.
 */
package com.brivania.help_cat.model.json.refresh_package;

import java.util.List;

/** The refresh packages on sale (/config/getRefreshConfig). */
public class BuyRefreshPackageBeen {
    private List<BuyRefreshPackageDataBeen> list;

    public List<BuyRefreshPackageDataBeen> getList() {
        return list;
    }

    public void setList(List<BuyRefreshPackageDataBeen> list) {
        this.list = list;
    }
}
