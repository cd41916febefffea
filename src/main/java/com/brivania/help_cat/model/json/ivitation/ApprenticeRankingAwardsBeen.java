/*
 * Mutable holder for one row of the apprentice ranking: who ranked, with avatar,
 * recommended-friend count and amount, the reward, and three integer codes. The type code picks
 * the period, and typeStatus and status are separate codes carried next to it.
 */
package com.brivania.help_cat.model.json.ivitation;

/**
 * type 1 is this month's commission, 2 last month's.
 */
public class ApprenticeRankingAwardsBeen {

    private String nickName;
    private String headImgUrl;
    /**
     * Friend count, friend amount and reward all arrive as text; compare or sum them only after
     * parsing, since as text "9" sorts after "10".
     */
    private String recFriendNum;
    private String recFriendAccount;
    private String reward;
    /**
     * Boxed, so a missing type is null and matches neither 1 nor 2.
     */
    private Integer type;
    /**
     * typeStatus and status are also boxed and stay null when unset.
     */
    private Integer typeStatus;
    private Integer status;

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

    public String getRecFriendNum() {
        return recFriendNum;
    }

    public void setRecFriendNum(String recFriendNum) {
        this.recFriendNum = recFriendNum;
    }

    public String getRecFriendAccount() {
        return recFriendAccount;
    }

    public void setRecFriendAccount(String recFriendAccount) {
        this.recFriendAccount = recFriendAccount;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(Integer typeStatus) {
        this.typeStatus = typeStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
