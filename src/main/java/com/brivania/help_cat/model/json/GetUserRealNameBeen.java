/*
 * Reports the realName flag and a remaining count; realName defaults to false while
 * remainValidCount stays null until set.
 */
package com.brivania.help_cat.model.json;

public class GetUserRealNameBeen {

    private boolean realName;
    private Integer remainValidCount;

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public Integer getRemainValidCount() {
        return remainValidCount;
    }

    public void setRemainValidCount(Integer remainValidCount) {
        this.remainValidCount = remainValidCount;
    }
}
