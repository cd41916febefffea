/*
 * Holds the remaining count as an Integer that is null when absent, so unboxing it without a check
 * throws.
 */
package com.brivania.help_cat.model.json;

public class AutoRefreshCountDataBeen {

    private Integer remainCount;

    public Integer getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(Integer remainCount) {
        this.remainCount = remainCount;
    }
}
