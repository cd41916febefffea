/*
 * Describes one membership plan: a name, a real price, an earlier price and a ZK form of the
 * earlier price, all strings, plus a choice flag for selection.
 */
package com.brivania.help_cat.model.been;

public class MemberCenterPriceBeen {

    private String monthPriceName;
    /**
     * Prices are text and display as given; computing a difference or total needs parsing, where
     * null or non-numeric text fails.
     */
    private String monthRealPrice;
    private String monthBeforePrice;
    private String monthBeforePriceZK;
    /**
     * Starts false. Nothing here links one plan to another, so keeping a single chosen plan means
     * clearing the other plans' flags.
     */
    private boolean choice;
    // 套餐类型, sent with the member order
    private String memberType;

    public String getMonthPriceName() {
        return monthPriceName;
    }

    public void setMonthPriceName(String monthPriceName) {
        this.monthPriceName = monthPriceName;
    }

    public String getMonthRealPrice() {
        return monthRealPrice;
    }

    public void setMonthRealPrice(String monthRealPrice) {
        this.monthRealPrice = monthRealPrice;
    }

    public String getMonthBeforePrice() {
        return monthBeforePrice;
    }

    public void setMonthBeforePrice(String monthBeforePrice) {
        this.monthBeforePrice = monthBeforePrice;
    }

    public String getMonthBeforePriceZK() {
        return monthBeforePriceZK;
    }

    public void setMonthBeforePriceZK(String monthBeforePriceZK) {
        this.monthBeforePriceZK = monthBeforePriceZK;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
