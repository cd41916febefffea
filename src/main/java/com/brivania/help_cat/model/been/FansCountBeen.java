/*
 * Holds a follower count as a string, so any numeric use needs parsing first.
 */
package com.brivania.help_cat.model.been;

public class FansCountBeen {
    private String fansCount;

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }
}
