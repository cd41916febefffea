/*
 * Holds a user ban request: the user id, a status, a reason and an end date, all strings.
 */
package com.brivania.help_cat.model.http;

/**
 * A status starting with "0" is a timed ban and needs closeDate.
 */
public class ProhibitionUserHttpBeen {

    private String userId;
    private String status;
    private String reason;
    /**
     * This class does not enforce the closeDate rule, so a caller setting a status that starts
     * with "0" must set closeDate as well.
     */
    private String closeDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }
}
