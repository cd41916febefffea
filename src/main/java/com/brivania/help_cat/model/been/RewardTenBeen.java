/*
 * Holds two reward slots side by side. Fields without a suffix describe the first slot and fields
 * ending in 1 describe the second, each slot with an icon, a mark, a title and a money text.
 */
package com.brivania.help_cat.model.been;

/**
 * A row of two reward slots; icons and marks are drawable ids, a rewardMark of 0 shows no mark.
 */
public class RewardTenBeen {

    /**
     * Integer, not int, so an unset icon stays null, and passing it where an int resource id is
     * expected throws a NullPointerException on unboxing.
     */
    private Integer iconId;
    /**
     * A null mark differs from 0: 0 is the no-mark value, while null throws on unboxing to int.
     */
    private Integer rewardMark;
    private String rewardTenTitle;
    /**
     * Money is display text, so "10" and "10.00" are different strings and no numeric comparison
     * happens here.
     */
    private String rewardTenMoney;
    /**
     * The second slot's fields mirror the first slot's one for one, so a field added to one slot
     * needs its counterpart in the other.
     */
    private Integer iconId1;
    private Integer rewardMark1;
    private String rewardTenTitle1;
    private String rewardTenMoney1;

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public Integer getRewardMark() {
        return rewardMark;
    }

    public void setRewardMark(Integer rewardMark) {
        this.rewardMark = rewardMark;
    }

    public String getRewardTenTitle() {
        return rewardTenTitle;
    }

    public void setRewardTenTitle(String rewardTenTitle) {
        this.rewardTenTitle = rewardTenTitle;
    }

    public String getRewardTenMoney() {
        return rewardTenMoney;
    }

    public void setRewardTenMoney(String rewardTenMoney) {
        this.rewardTenMoney = rewardTenMoney;
    }

    public Integer getIconId1() {
        return iconId1;
    }

    public void setIconId1(Integer iconId1) {
        this.iconId1 = iconId1;
    }

    public Integer getRewardMark1() {
        return rewardMark1;
    }

    public void setRewardMark1(Integer rewardMark1) {
        this.rewardMark1 = rewardMark1;
    }

    public String getRewardTenTitle1() {
        return rewardTenTitle1;
    }

    public void setRewardTenTitle1(String rewardTenTitle1) {
        this.rewardTenTitle1 = rewardTenTitle1;
    }

    public String getRewardTenMoney1() {
        return rewardTenMoney1;
    }

    public void setRewardTenMoney1(String rewardTenMoney1) {
        this.rewardTenMoney1 = rewardTenMoney1;
    }
}
