/*
 * Holds one cusQQ string behind a getter and setter, null until set.
 */
package com.brivania.help_cat.model.json;

public class GetCusQQBeen {

    private String cusQQ;

    public String getCusQQ() {
        return cusQQ;
    }

    public void setCusQQ(String cusQQ) {
        this.cusQQ = cusQQ;
    }
}
