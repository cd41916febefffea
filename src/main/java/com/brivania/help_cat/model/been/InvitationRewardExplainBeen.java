/*
 * Implements MultiItemEntity so a multi-type adapter can pick a layout from getItemType. Both
 * panel kinds share this one class, so on any given row a field may be left null.
 */
package com.brivania.help_cat.model.been;

import com.brivania.help_cat.model.json.bill_recharge_record.BillListBeen;
import com.brivania.help_cat.model.json.ivitation.ApprenticeListBeen;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * itemType 0 is the friends panel, 1 the dividend record panel.
 */
public class InvitationRewardExplainBeen implements MultiItemEntity {

    /**
     * Defaults to 0, so a row whose type is never set counts as the friends panel; any value other
     * than 0 or 1 is neither of the two panel kinds.
     */
    private int itemType;
    /**
     * Amounts and counts are strings and display as given; summing or comparing them needs parsing
     * first, where a null or non-numeric value fails.
     */
    private String todayAccount;
    private String totalAccount;
    private String todayNewFriendCount;
    private String totalFriendCount;
    /**
     * firstFriendList and secondFriendList share one element type, so the two tiers differ only by
     * field. Each holds whatever list reference the setter received, not a copy.
     */
    private List<ApprenticeListBeen> firstFriendList;
    private List<ApprenticeListBeen> secondFriendList;
    /**
     * Records reuse BillListBeen from the recharge record model rather than a type of their own.
     */
    private List<BillListBeen> orderList;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public List<ApprenticeListBeen> getFirstFriendList() {
        return firstFriendList;
    }

    public void setFirstFriendList(List<ApprenticeListBeen> firstFriendList) {
        this.firstFriendList = firstFriendList;
    }

    public List<ApprenticeListBeen> getSecondFriendList() {
        return secondFriendList;
    }

    public void setSecondFriendList(List<ApprenticeListBeen> secondFriendList) {
        this.secondFriendList = secondFriendList;
    }

    public List<BillListBeen> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<BillListBeen> orderList) {
        this.orderList = orderList;
    }
}
