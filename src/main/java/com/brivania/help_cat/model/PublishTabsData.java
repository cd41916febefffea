/*
 * Holds an ArrayList of tab titles, which is null until set, so check it before reading.
 */
package com.brivania.help_cat.model;

import java.util.ArrayList;

public class PublishTabsData {

    private ArrayList<String> tabs;

    public ArrayList<String> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<String> tabs) {
        this.tabs = tabs;
    }
}
