/*
 * The signed-in user's profile and token, persisted through Realm. Because this is a RealmObject,
 * its fields map to stored columns, so adding, removing or retyping a field changes the schema and
 * needs a Realm migration or a reset of stored data.
 */
package com.brivania.help_cat.model;

import io.realm.RealmObject;

/**
 * The signed-in user, kept as the only row of its Realm table. key is the head image's file key.
 */
public class UserInfoModel extends RealmObject {

    /**
     * Realm needs the implicit no-argument constructor. If a constructor with arguments is ever
     * added, an empty one must be declared as well.
     */
    private long id;
    /**
     * Setters called on a Realm-managed instance must run inside a write transaction. A managed
     * instance may only be used on the thread whose Realm loaded it.
     */
    private String token;
    private String nickName;
    private String birthday;
    /**
     * sex is an int, 0 when unset, so an unset value cannot be told apart from a stored 0.
     */
    private int sex;
    private String jobType;
    private String phone;
    private String headImgUrl;
    private String headImg;
    private String key;
    private String managerRole;
    private boolean newReg;
    /**
     * role as an int and managerRole as text are independent fields, and nothing here derives one
     * from the other.
     */
    private int role;
    /**
     * Stored as text, like the login reply's user info, so parse it before comparing dates.
     */
    private String memberExpireDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getManagerRole() {
        return managerRole;
    }

    public void setManagerRole(String managerRole) {
        this.managerRole = managerRole;
    }

    public boolean isNewReg() {
        return newReg;
    }

    public void setNewReg(boolean newReg) {
        this.newReg = newReg;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMemberExpireDate() {
        return memberExpireDate;
    }

    public void setMemberExpireDate(String memberExpireDate) {
        this.memberExpireDate = memberExpireDate;
    }
}
