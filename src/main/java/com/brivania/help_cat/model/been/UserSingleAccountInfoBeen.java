/*
 * Wraps a reply whose data object carries one account string, on top of the fields of BaseModel.
 */
package com.brivania.help_cat.model.been;

import com.brivania.help_cat.model.BaseModel;

public class UserSingleAccountInfoBeen extends BaseModel {

    /**
     * Null until set, so getData().getAccount() throws a NullPointerException when data is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String account;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
