/*
 * Holds one unread count as a primitive int, so it reads 0 until set.
 */
package com.brivania.help_cat.model.json;

public class PlatformNoticeNotReadCountDataBeen {

    private int notReadCount;

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }
}
