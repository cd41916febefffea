/*
 * Mutable holder for the member center screen: membership role and expiry, the VIP flag, nickname
 * and avatar, the list of price plans and the list of rights texts. The primitive fields default
 * to 0 or false when unset, and the lists stay null.
 */
package com.brivania.help_cat.model.json.member_center;

import com.brivania.help_cat.model.been.MemberCenterPriceBeen;

import java.util.List;

/**
 * /user/memberCenter: my membership (role 2 month, 3 year; expiry in ms), the plans on sale and
 * the members' rights.
 */
public class MemberCenterDataBeen {
    /**
     * Defaults to 0 when unset, a value that is neither 2 nor 3.
     */
    private int role;
    /**
     * A primitive long, so an unset expiry reads as 0.
     */
    private long memberExpireDate;
    /**
     * By JavaBeans naming, isVip() with setVip() form a property called "vip", not "isVip", which
     * is the name accessor-based mappers see.
     */
    private boolean isVip;
    private String nickName;
    private String headImgUrl;
    private List<MemberCenterPriceBeen> prices;
    /**
     * Each right is a plain text line.
     */
    private List<String> rights;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getMemberExpireDate() {
        return memberExpireDate;
    }

    public void setMemberExpireDate(long memberExpireDate) {
        this.memberExpireDate = memberExpireDate;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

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

    public List<MemberCenterPriceBeen> getPrices() {
        return prices;
    }

    public void setPrices(List<MemberCenterPriceBeen> prices) {
        this.prices = prices;
    }

    public List<String> getRights() {
        return rights;
    }

    public void setRights(List<String> rights) {
        this.rights = rights;
    }
}
