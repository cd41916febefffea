/*
 * Holds one gift amount as text, null until set.
 */
package com.brivania.help_cat.model.json.sign;

public class SignGiftDataBeen {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
