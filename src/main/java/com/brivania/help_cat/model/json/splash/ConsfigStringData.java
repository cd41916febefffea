/*
 * Wraps the rule-text model under the key strings, null until set.
 */
package com.brivania.help_cat.model.json.splash;

public class ConsfigStringData {

    private ConsfigStringModel strings;

    public ConsfigStringModel getStrings() {
        return strings;
    }

    public void setStrings(ConsfigStringModel strings) {
        this.strings = strings;
    }
}
