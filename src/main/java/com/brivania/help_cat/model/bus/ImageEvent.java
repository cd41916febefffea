/*
 * Wraps one int flag, which the constructor fixes and getFlag reads back unchanged.
 */
package com.brivania.help_cat.model.bus;

public class ImageEvent{
    private int mFlag;

    public ImageEvent(int flag) {
        mFlag = flag;
    }
    public int getFlag(){
        return mFlag;
    }
}
