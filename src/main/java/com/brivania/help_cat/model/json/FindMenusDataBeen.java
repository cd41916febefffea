/*
 * Wraps the list of FindMenusBeen entries under the property findMenus; the list stays null until
 * set.
 */
package com.brivania.help_cat.model.json;

import java.util.List;

public class FindMenusDataBeen {

    private List<FindMenusBeen> findMenus;

    public List<FindMenusBeen> getFindMenus() {
        return findMenus;
    }

    public void setFindMenus(List<FindMenusBeen> findMenus) {
        this.findMenus = findMenus;
    }
}
