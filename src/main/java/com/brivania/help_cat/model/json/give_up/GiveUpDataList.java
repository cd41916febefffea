/*
 * Holds one give-up record, the element type of GiveUpPageBeen's list, as private fields with
 * plain accessors and no logic.
 */
package com.brivania.help_cat.model.json.give_up;

import java.util.List;

public class GiveUpDataList {

    private String nickName;
    private String headImgUrl;
    private String reason;
    /**
     * Primitive int, so a missing key gives 0 rather than null.
     */
    private int reasonType;
    /**
     * The setter stores the list reference it is given, so later changes to that list show through
     * getImgUrls, and a null passed in stays null.
     */
    private List<String> imgUrls;
    private Long date;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
