/*
 * Holds only an id string, read and written through its getter and setter.
 */
package com.brivania.help_cat.model.json;

public class CreateImMsgJsonBeen {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
