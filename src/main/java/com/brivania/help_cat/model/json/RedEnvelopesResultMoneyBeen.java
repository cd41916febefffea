/*
 * Holds one money amount as a string, so sums need parsing first.
 */
package com.brivania.help_cat.model.json;

public class RedEnvelopesResultMoneyBeen {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
