/*
 * Holds one count as an Integer, so an unset count reads null, not zero.
 */
package com.brivania.help_cat.model.json;

public class GetToDayFinishTaskCountBeen {
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
