/*
 * Mutable option row for a payment choice, holding a pay type string, its explanation text, an
 * icon int and a selection flag, all set and read without checks.
 */
package com.brivania.help_cat.model.been;

public class RechargeChoiceBeen {
    private String payType;
    private String payTypeExplain;
    private int icon;
    /**
     * False until setChoice(true) runs; nothing here clears the flags of other rows.
     */
    private boolean isChoice;

    public int getIcon() {
        return icon;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeExplain() {
        return payTypeExplain;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeExplain(String payTypeExplain) {
        this.payTypeExplain = payTypeExplain;
    }
}
