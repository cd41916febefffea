/*
 * Mutable holder for one violation: reason text, level and time.
 */
package com.brivania.help_cat.model.json.violation_record;

/**
 * star is the violation level, 1 to 5.
 */
public class ViolationListBeen {

    private String reason;
    /**
     * Boxed, so it is null when missing and outside the 1 to 5 range.
     */
    private Integer star;
    private Long createDate;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
