package com.calleno.im_lib.entity;

/**
 * extraParam of a block notice (businessType 7): the user who is blocked.
 */
public class ExtraParamBlockedBeen {
    private String blockedUserId;

    public String getBlockedUserId() {
        return blockedUserId;
    }

    public void setBlockedUserId(String blockedUserId) {
        this.blockedUserId = blockedUserId;
    }
}
