/*
 * Holds one Boolean value, which can be true, false, or null when unset.
 */
package com.brivania.help_cat.model.json;

public class DynamicConfigBeen {

    private Boolean value;

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
