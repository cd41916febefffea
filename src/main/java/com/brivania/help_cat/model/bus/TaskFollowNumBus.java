/*
 * Pairs a follow number, held as a String, with a boolean flag. Both are public fields that the
 * constructor sets.
 */
package com.brivania.help_cat.model.bus;

public class TaskFollowNumBus {
    public String followNum;
    public boolean isFollow;

    public TaskFollowNumBus(String followNum, boolean isFollow) {
        this.followNum = followNum;
        this.isFollow = isFollow;
    }
}
