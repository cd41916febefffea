/*
 * Mutable holder of a record id string and its expiry as a long, both read and written through
 * plain accessors.
 */
package com.brivania.help_cat.model.been;

public class ApplyTaskBeen {
    private long recExpireDate;
    private String recId;

    public long getRecExpireDate() {
        return recExpireDate;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecExpireDate(long recExpireDate) {
        this.recExpireDate = recExpireDate;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }
}
