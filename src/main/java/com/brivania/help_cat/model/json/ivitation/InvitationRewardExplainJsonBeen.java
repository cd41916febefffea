/*
 * Holds the invitation reward summary: the list of reward explanation entries, today's and the
 * total friend counts, today's and the total amounts, and the rules text. Every count and amount
 * is a String, so any arithmetic or comparison needs parsing first.
 */
package com.brivania.help_cat.model.json.ivitation;

import com.brivania.help_cat.model.been.InvitationRewardExplainBeen;
import java.util.List;

public class InvitationRewardExplainJsonBeen {
    private List<InvitationRewardExplainBeen> list;
    /**
     * Counts are text, so "0" and an unset null are two different cases to handle.
     */
    private String todayNewFriendCount;
    private String totalFriendCount;
    private String todayAccount;
    private String totalAccount;
    /**
     * The rules arrive as one block of text.
     */
    private String rules;

    public List<InvitationRewardExplainBeen> getList() {
        return list;
    }

    public void setList(List<InvitationRewardExplainBeen> list) {
        this.list = list;
    }

    public String getTodayNewFriendCount() {
        return todayNewFriendCount;
    }

    public void setTodayNewFriendCount(String todayNewFriendCount) {
        this.todayNewFriendCount = todayNewFriendCount;
    }

    public String getTotalFriendCount() {
        return totalFriendCount;
    }

    public void setTotalFriendCount(String totalFriendCount) {
        this.totalFriendCount = totalFriendCount;
    }

    public String getTodayAccount() {
        return todayAccount;
    }

    public void setTodayAccount(String todayAccount) {
        this.todayAccount = todayAccount;
    }

    public String getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
