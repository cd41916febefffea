/*
 * Holds only the realName flag, which as a primitive defaults to false.
 */
package com.brivania.help_cat.model.json;

public class HasRealNameBeen {

    private boolean realName;

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }
}
