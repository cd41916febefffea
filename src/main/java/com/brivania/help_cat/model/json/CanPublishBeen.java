/*
 * Holds one flag, canPublish; as a primitive boolean it reads false until set.
 */
package com.brivania.help_cat.model.json;

public class CanPublishBeen {

    private boolean canPublish;

    public boolean getCanPublish() {
        return canPublish;
    }

    public void setCanPublish(boolean canPublish) {
        this.canPublish = canPublish;
    }
}
