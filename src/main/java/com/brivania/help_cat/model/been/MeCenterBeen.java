/*
 * Response wrapper that extends BaseModel and adds one data payload of type MeCenterDataBeen, read
 * and replaced through getData and setData. The inner class keeps balances and totals as strings,
 * display flags as booleans, and counts and levels as ints, and none of its accessors checks or
 * converts a value. MeCenterDataBeen is declared without static, so each instance is tied to an
 * enclosing MeCenterBeen. Outside this class it must be created as outer.new MeCenterDataBeen().
 */
package com.brivania.help_cat.model.been;

import com.brivania.help_cat.model.BaseModel;

/**
 * 描述：我的-总的model
 */
public class MeCenterBeen extends BaseModel {

    /**
     * Stays null until setData runs, so getData on a fresh instance returns null.
     */
    private MeCenterDataBeen data;

    public MeCenterDataBeen getData() {
        return data;
    }

    public void setData(MeCenterDataBeen data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance keeps a hidden reference to the MeCenterBeen that
     * created it.
     */
    public class MeCenterDataBeen {

        /**
         * The amount fields are strings, so adding or comparing them needs parsing first, and
         * their text format is whatever the setter was given.
         */
        private String account;
        private String todayAccount;
        private String monthAccount;
        private String totalAccount;
        private String taskAccount;
        /**
         * Both display flags are false until set.
         */
        private boolean hallTaskCompetitionShow;
        private boolean popCompetitionShow;
        /**
         * Reads 0 when never set.
         */
        private int indexTopTaskCount;

        //保证金
        private String deposit;
        private String cashAccount;
        //邀请好友
        private String invite;
        private String wallet;
        //信用等级
        private int creditLevel;
        /**
         * Kept as text like the other amounts; null until set.
         */
        private String predictAccount;



        public String getAccount() {
            return account;
        }

        public String getTodayAccount() {
            return todayAccount;
        }

        public String getMonthAccount() {
            return monthAccount;
        }

        public String getTotalAccount() {
            return totalAccount;
        }

        public String getTaskAccount() {
            return taskAccount;
        }

        public boolean isHallTaskCompetitionShow() {
            return hallTaskCompetitionShow;
        }

        public boolean isPopCompetitionShow() {
            return popCompetitionShow;
        }

        public int getIndexTopTaskCount() {
            return indexTopTaskCount;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getCashAccount() {
            return cashAccount;
        }

        public String getInvite() {
            return invite;
        }

        public String getWallet() {
            return wallet;
        }

        public int getCreditLevel() {
            return creditLevel;
        }

        public String getPredictAccount() {
            return predictAccount;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setTodayAccount(String todayAccount) {
            this.todayAccount = todayAccount;
        }

        public void setMonthAccount(String monthAccount) {
            this.monthAccount = monthAccount;
        }

        public void setTotalAccount(String totalAccount) {
            this.totalAccount = totalAccount;
        }

        public void setTaskAccount(String taskAccount) {
            this.taskAccount = taskAccount;
        }

        public void setHallTaskCompetitionShow(boolean hallTaskCompetitionShow) {
            this.hallTaskCompetitionShow = hallTaskCompetitionShow;
        }

        public void setPopCompetitionShow(boolean popCompetitionShow) {
            this.popCompetitionShow = popCompetitionShow;
        }

        public void setIndexTopTaskCount(int indexTopTaskCount) {
            this.indexTopTaskCount = indexTopTaskCount;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setCashAccount(String cashAccount) {
            this.cashAccount = cashAccount;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public void setCreditLevel(int creditLevel) {
            this.creditLevel = creditLevel;
        }

        public void setPredictAccount(String predictAccount) {
            this.predictAccount = predictAccount;
        }
    }
}
