/*
 * Holds the master relationship: whether one exists, an invite code, and the master's details,
 * reusing ApprenticeListBeen from the invitation package.
 */
package com.brivania.help_cat.model.json;

import com.brivania.help_cat.model.json.ivitation.ApprenticeListBeen;

public class MasterWorkerDataBeen {
    private boolean hasMaster;
    private String inviteCode;
    /**
     * Null until set, independently of hasMaster; callers should check both.
     */
    private ApprenticeListBeen master;

    public boolean isHasMaster() {
        return hasMaster;
    }

    public void setHasMaster(boolean hasMaster) {
        this.hasMaster = hasMaster;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public ApprenticeListBeen getMaster() {
        return master;
    }

    public void setMaster(ApprenticeListBeen master) {
        this.master = master;
    }
}
