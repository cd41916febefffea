/*
 * Carries one flag, set in the constructor and never changed, telling whether binding holds.
 */
package com.brivania.help_cat.model.bus;

public class BindPhoneBus {

    private boolean bind;

    public BindPhoneBus(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}
