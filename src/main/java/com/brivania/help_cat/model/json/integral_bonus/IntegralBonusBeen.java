/*
 * Holds the points bonus summary: a boxed points count, two amounts as text and a rule string,
 * with plain getters and setters and no logic.
 */
package com.brivania.help_cat.model.json.integral_bonus;

public class IntegralBonusBeen {
    /**
     * Boxed, so a missing value stays null, and unboxing it without a check throws.
     */
    private Integer points;
    private String bonusAccount;
    private String totalAccount;
    private String rule;

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getBonusAccount() {
        return bonusAccount;
    }

    public void setBonusAccount(String bonusAccount) {
        this.bonusAccount = bonusAccount;
    }

    public String getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
