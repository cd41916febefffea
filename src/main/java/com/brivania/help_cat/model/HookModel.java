/*
 * An immutable record of three hook check results, fixed in the constructor and read through
 * getters. There are no setters, so a new check run needs a new instance.
 */
package com.brivania.help_cat.model;

/**
 * What RootChecker2's hook checks found.
 */
public class HookModel {

    private boolean hookAppName;
    private boolean hookFile;
    private boolean hookStack;

    public HookModel(boolean hookAppName, boolean hookFile, boolean hookStack) {
        this.hookAppName = hookAppName;
        this.hookFile = hookFile;
        this.hookStack = hookStack;
    }

    public boolean isHookAppName() {
        return hookAppName;
    }

    public boolean isHookFile() {
        return hookFile;
    }

    public boolean isHookStack() {
        return hookStack;
    }
}
