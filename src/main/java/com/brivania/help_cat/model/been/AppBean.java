/*
 * Holds an icon int and a function name fixed by the constructor; nothing in this class assigns
 * id, so getId yields the default 0.
 */
package com.brivania.help_cat.model.been;

public class AppBean {
    private int id;
    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }
}
