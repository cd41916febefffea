package com.brivania.help_cat.model;

import java.util.List;

/**
 * Payload of /task/hallTasks: the headline task cards shown above the hall.
 */
public class BaseTaskBeen {

    private List<HeadTaskBeen> indexTopTasks;

    public List<HeadTaskBeen> getIndexTopTasks() {
        return indexTopTasks;
    }

    public void setIndexTopTasks(List<HeadTaskBeen> indexTopTasks) {
        this.indexTopTasks = indexTopTasks;
    }
}
