/*
 * Carries one status code; as an Integer it stays null when never set, unlike a primitive int.
 */
package com.brivania.help_cat.model.json;

/**
 * status 1 open, 2 accepted, 3 revoked.
 */
public class CheckGroupStatusBeen {

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
