/*
 * Pairs a customer user id with a head image URL, both plain strings that stay null until their
 * setters run.
 */
package com.brivania.help_cat.model.json;

public class CustomerUserIdDataBeen {

    private String customerUserId;
    private String headImgUrl;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
