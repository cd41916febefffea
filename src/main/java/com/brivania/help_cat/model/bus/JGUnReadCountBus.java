package com.brivania.help_cat.model.bus;

/**
 * The number of unread chat messages.
 */
public class JGUnReadCountBus {

    private int count;

    public JGUnReadCountBus(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
