/*
 * Holds two amounts, totalAccount and bonusAccount, as text with plain getters and setters.
 * Neither is parsed or checked against the other.
 */
package com.brivania.help_cat.model.json.integral_bonus;

public class BonusAccountResultBeen {

    private String totalAccount;
    private String bonusAccount;

    public String getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    public String getBonusAccount() {
        return bonusAccount;
    }

    public void setBonusAccount(String bonusAccount) {
        this.bonusAccount = bonusAccount;
    }
}
