/*
 * Holds a process-wide on/off flag in a lazily created singleton; callers read and change it
 * through getInstance().
 */
package com.brivania.help_cat.utils;

public class ToggleHolder {

    private static ToggleHolder instance;

    /**
     * Starts enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    private ToggleHolder() {

    }

    public static ToggleHolder getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed the first test from each creating one.
        if (null == instance) {
            synchronized (ToggleHolder.class) {
                if(null == instance) {
                    instance = new ToggleHolder();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
