/*
 * An immutable record of eight root check results, each fixed by the constructor and read by a
 * getter. There are no setters, so each check run builds a new instance.
 */
package com.brivania.help_cat.model;

/**
 * What RootChecker2's root checks found, in the order of isRootDetected.
 */
public class RootModel {

    /**
     * No overall flag is kept here. Callers combine the eight getters into one verdict themselves.
     */
    private boolean deviceDebuggable;
    private boolean superuserApk;
    private boolean rootPathSU;
    private boolean rootWhichSU;
    private boolean getRootAuth;
    private boolean busybox;
    private boolean accessRootData;
    private boolean installRootApp;

    /**
     * The eight arguments are positional booleans, so passing two out of order silently swaps
     * their results. Keep the order of the field list when calling.
     */
    public RootModel(boolean deviceDebuggable, boolean superuserApk, boolean rootPathSU, boolean rootWhichSU,
                     boolean getRootAuth, boolean busybox, boolean accessRootData, boolean installRootApp) {
        this.deviceDebuggable = deviceDebuggable;
        this.superuserApk = superuserApk;
        this.rootPathSU = rootPathSU;
        this.rootWhichSU = rootWhichSU;
        this.getRootAuth = getRootAuth;
        this.busybox = busybox;
        this.accessRootData = accessRootData;
        this.installRootApp = installRootApp;
    }

    public boolean isDeviceDebuggable() {
        return deviceDebuggable;
    }

    public boolean isSuperuserApk() {
        return superuserApk;
    }

    public boolean isRootPathSU() {
        return rootPathSU;
    }

    public boolean isRootWhichSU() {
        return rootWhichSU;
    }

    public boolean isGetRootAuth() {
        return getRootAuth;
    }

    public boolean isBusybox() {
        return busybox;
    }

    public boolean isAccessRootData() {
        return accessRootData;
    }

    public boolean isInstallRootApp() {
        return installRootApp;
    }
}
