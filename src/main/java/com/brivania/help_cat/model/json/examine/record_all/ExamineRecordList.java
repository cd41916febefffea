/*
 * Holds one examine record, the element type of ExamineRecordPageBeen's list, as private fields
 * with plain accessors. Nothing checks that status lies in any range.
 */
package com.brivania.help_cat.model.json.examine.record_all;

/**
 * status follows the rec states 1 to 6.
 */
public class ExamineRecordList {

    private String nickName;
    private String headImgUrl;
    private String singlePrice;
    /**
     * recDate and examineDate are boxed Long values, and either may be null on its own.
     */
    private Long recDate;
    private Long examineDate;
    /**
     * A primitive int, so a missing key gives 0, which lies outside the 1 to 6 states noted on the
     * type.
     */
    private int status;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public Long getRecDate() {
        return recDate;
    }

    public void setRecDate(Long recDate) {
        this.recDate = recDate;
    }

    public Long getExamineDate() {
        return examineDate;
    }

    public void setExamineDate(Long examineDate) {
        this.examineDate = examineDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
