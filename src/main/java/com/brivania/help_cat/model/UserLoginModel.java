/*
 * The reply of the login-family calls: BaseModel's code and msg, plus data holding the token, user
 * id, loginStatus and the user's profile. UserInfoBean carries most of UserInfoModel's fields plus
 * registDate, inviteCode and pwd, which have no stored counterpart. The token sits on data rather
 * than in the profile, and UserInfoModel's key has no source here. Copying a login into the stored
 * user therefore means combining data and userInfo, and supplying key separately.
 */
package com.brivania.help_cat.model;

/**
 * Reply of /user/login, /user/bindWx and /user/bindPhone.
 */
public class UserLoginModel extends BaseModel {

    /**
     * Null until set, so check it before reading loginStatus.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * loginStatus -1 asks for WeChat binding, -2 for a phone, -3 for a password.
     */
    public static class DataBean {

        /**
         * token and userId sit on data, not inside userInfo, so a stored profile has to take its
         * token from here.
         */
        private String token;
        private String userId;
        /**
         * An int that defaults to 0 when the field is absent. 0 is none of -1, -2 or -3, so a
         * missing status reads like any status that asks for no binding step.
         */
        private int loginStatus;
        /**
         * Null when unset, so guard it before reading profile fields.
         */
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getLoginStatus() {
            return loginStatus;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * registDate and memberExpireDate are epoch milliseconds carried as text.
         */
        public static class UserInfoBean {

            /**
             * A primitive long, 0 when unset, matching UserInfoModel's long id.
             */
            private long id;
            /**
             * Must be parsed before use as a date. For example, Long.parseLong("86400000") gives
             * one day after the epoch. A null or non-numeric value makes parseLong throw
             * NumberFormatException.
             */
            private String registDate;
            private boolean newReg;
            private String nickName;
            private String birthday;
            /**
             * sex is an int, 0 when unset, the same as UserInfoModel's int sex.
             */
            private int sex;
            private String jobType;
            private String phone;
            /**
             * headImgUrl and headImg are both text, and nothing here derives one from the other.
             */
            private String headImgUrl;
            private String headImg;
            /**
             * managerRole as text and role as an int are separate fields, as in UserInfoModel.
             */
            private String managerRole;
            private int role;
            private String memberExpireDate;
            private String inviteCode;
            private String pwd;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getRegistDate() {
                return registDate;
            }

            public void setRegistDate(String registDate) {
                this.registDate = registDate;
            }

            public boolean isNewReg() {
                return newReg;
            }

            public void setNewReg(boolean newReg) {
                this.newReg = newReg;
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

            public String getManagerRole() {
                return managerRole;
            }

            public void setManagerRole(String managerRole) {
                this.managerRole = managerRole;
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

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public String getPwd() {
                return pwd;
            }

            public void setPwd(String pwd) {
                this.pwd = pwd;
            }
        }
    }
}
