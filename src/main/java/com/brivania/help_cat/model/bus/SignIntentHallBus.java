/*
 * Holds one int page-tab value that the constructor sets and the setter can replace later, with no
 * range check on either path.
 */
package com.brivania.help_cat.model.bus;

public class SignIntentHallBus {
    int pageTab;
    public SignIntentHallBus(int pageTab) {
        this.pageTab = pageTab;
    }

    public int getPageTab() {
        return pageTab;
    }

    public void setPageTab(int pageTab) {
        this.pageTab = pageTab;
    }
}
