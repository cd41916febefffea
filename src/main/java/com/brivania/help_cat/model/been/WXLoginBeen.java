/*
 * Extends BaseModel with one WXLoginDataBeen payload, which stays null until setData is called.
 */
package com.brivania.help_cat.model.been;

import com.brivania.help_cat.model.BaseModel;

public class WXLoginBeen extends BaseModel{

    private WXLoginDataBeen data;

    public WXLoginDataBeen getData() {
        return data;
    }

    public void setData(WXLoginDataBeen data) {
        this.data = data;
    }


}
