/*
 * Mutable holder for one refresh package on sale: the refresh count and price as text, plus a
 * local selection flag.
 */
package com.brivania.help_cat.model.json.refresh_package;

public class BuyRefreshPackageDataBeen {

    /**
     * The count and price are text, so parse them before any math.
     */
    private String refreshCount;
    private String price;
    /**
     * Starts false on every instance; it is not part of the package data itself.
     */
    private boolean choice;

    public String getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(String refreshCount) {
        this.refreshCount = refreshCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
