/*
 * Mutable holder for the union summary returned to the union index screen, using primitive ints
 * for the numbers and text for the amount and code.
 */
package com.brivania.help_cat.model.json.league_back_stage;

/**
 * /user/unionIndex: my union's split percentage, its members and their earnings, my invite code.
 */
public class UnionIndexBeen {
    /**
     * A primitive int defaults to 0 when never set, so a missing percentage can't be told apart
     * from a real 0.
     */
    private int perc;
    /**
     * Same for the member count: 0 when missing.
     */
    private int friendCount;
    /**
     * The total is text, so it must be parsed before any sums.
     */
    private String totalAccount;
    private String inviteCode;

    public int getPerc() {
        return perc;
    }

    public void setPerc(int perc) {
        this.perc = perc;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public String getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
