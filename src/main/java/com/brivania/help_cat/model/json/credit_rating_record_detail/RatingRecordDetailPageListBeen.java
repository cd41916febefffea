/*
 * Holds one credit rating change as a description, a score string and a creation time, with plain
 * accessors and no logic.
 */
package com.brivania.help_cat.model.json.credit_rating_record_detail;

/**
 * score is text; a leading "-" marks a deduction.
 */
public class RatingRecordDetailPageListBeen {

    private String desc;
    private String score;
    /**
     * Boxed Long, so a missing time stays null.
     */
    private Long createDate;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
