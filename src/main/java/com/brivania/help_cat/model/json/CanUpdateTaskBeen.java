/*
 * Wraps a single canUpdateTask flag; being a primitive boolean, it is false unless its setter sets
 * it.
 */
package com.brivania.help_cat.model.json;

public class CanUpdateTaskBeen {

    private boolean canUpdateTask;

    public boolean getCanUpdateTask() {
        return canUpdateTask;
    }

    public void setCanUpdateTask(boolean canUpdateTask) {
        this.canUpdateTask = canUpdateTask;
    }
}
