/*
 * One page of platform notices: a boxed total kept apart from the list of notice rows.
 */
package com.brivania.help_cat.model.json.platform_notice;

import java.util.List;

public class PlatformNoticePageBeen {

    /**
     * Null when unset, and not derived from the size of list.
     */
    private Integer total;
    private List<PlatformNoticeDataListBeen> list;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<PlatformNoticeDataListBeen> getList() {
        return list;
    }

    public void setList(List<PlatformNoticeDataListBeen> list) {
        this.list = list;
    }
}
