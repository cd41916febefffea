/*
 * Holds a purchase request made of a count and a price, both strings, so neither is checked as a
 * number here.
 */
package com.brivania.help_cat.model.http;

public class BuyRefreshPackageHttpBeen {

    private String count;
    private String price;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
