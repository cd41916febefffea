/*
 * Mutable holder for one user account record: identity, profile, contact, role, membership,
 * registration and closure values, plus a flag marking a new registration. Every setter stores its
 * argument as given and every getter returns the stored value, with no parsing, range checks or
 * null checks anywhere in the class. Until a setter runs, each field keeps its Java default.
 */
package com.brivania.help_cat.model.been;

public class WXLoginInfoBeen  {

    public String getBirthday() {
        return birthday;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public String getDoCloseDate() {
        return doCloseDate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public long getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getJobType() {
        return jobType;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getManagerRole() {
        return managerRole;
    }

    public long getMemberExpireDate() {
        return memberExpireDate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRegistDate() {
        return registDate;
    }

    public String getRegistImei() {
        return registImei;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public void setDoCloseDate(String doCloseDate) {
        this.doCloseDate = doCloseDate;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setManagerRole(String managerRole) {
        this.managerRole = managerRole;
    }

    public void setMemberExpireDate(long memberExpireDate) {
        this.memberExpireDate = memberExpireDate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public void setRegistImei(String registImei) {
        this.registImei = registImei;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The accessor pair for this flag follows the JavaBeans boolean naming, so the bean property
     * is "newReg" while the field is "isNewReg". Code that maps by accessor name and code that
     * maps by field name see different keys, so renaming either side changes which key is read or
     * written.
     */
    public boolean isNewReg() {
        return isNewReg;
    }

    public void setNewReg(boolean newReg) {
        isNewReg = newReg;
    }

    /**
     * The fields are declared after the accessors. Unset fields hold Java defaults: null for every
     * String, 0 for id, memberExpireDate, role and sex, and false for isNewReg. For example, an id
     * of 0 looks the same whether it was never set or was set to 0.
     */
    private String birthday;
    private String closeDate;
    private String closeReason;
    private String doCloseDate;
    private String headImg;
    private String headImgUrl;
    private long id;
    private String inviteCode;
    private String jobType;
    private String lastLoginDate;
    private String managerRole;
    /**
     * This is the one date-like value held as a long. birthday, closeDate, doCloseDate,
     * lastLoginDate and registDate are Strings that are never parsed or format-checked here.
     */
    private long memberExpireDate;
    private String nickName;
    private String phone;
    private String pwd;
    private String registDate;
    private String registImei;
    /**
     * role and sex are plain ints with no range check, and managerRole is kept separately as a
     * String.
     */
    private int role;
    private int sex;
    private String status;
    private boolean isNewReg;

}
