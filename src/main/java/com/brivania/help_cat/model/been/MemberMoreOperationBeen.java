/*
 * Holds only a title string for one entry, null until set.
 */
package com.brivania.help_cat.model.been;

public class MemberMoreOperationBeen {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
