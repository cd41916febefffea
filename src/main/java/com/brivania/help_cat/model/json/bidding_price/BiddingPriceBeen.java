package com.brivania.help_cat.model.json.bidding_price;

import java.util.List;

/**
 * One bidding board: today's bids, highest first (or the winners of earlier days), my own bid,
 * the highest bid and the lowest allowed one.
 */
public class BiddingPriceBeen {
    private List<UserCompetitionBeen> list;
    private UserCompetitionBeen myBid;
    private String maxAccount;
    private String minAccount;

    public List<UserCompetitionBeen> getList() {
        return list;
    }

    public void setList(List<UserCompetitionBeen> list) {
        this.list = list;
    }

    public UserCompetitionBeen getMyBid() {
        return myBid;
    }

    public void setMyBid(UserCompetitionBeen myBid) {
        this.myBid = myBid;
    }

    public String getMaxAccount() {
        return maxAccount;
    }

    public void setMaxAccount(String maxAccount) {
        this.maxAccount = maxAccount;
    }

    public String getMinAccount() {
        return minAccount;
    }

    public void setMinAccount(String minAccount) {
        this.minAccount = minAccount;
    }
}
