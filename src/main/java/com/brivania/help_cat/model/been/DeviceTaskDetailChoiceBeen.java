/*
 * A selectable option: a title plus a choice flag that starts false, so a new option is unselected
 * until setChoice(true).
 */
package com.brivania.help_cat.model.been;

public class DeviceTaskDetailChoiceBeen {

    private String title;
    private boolean choice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
