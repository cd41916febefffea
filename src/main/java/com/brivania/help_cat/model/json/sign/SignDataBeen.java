/*
 * Holds the result of a sign-in request: an outer holder with one nested result holding a code and
 * a message.
 */
package com.brivania.help_cat.model.json.sign;

public class SignDataBeen {

    /**
     * Null until set, so check it before reading signCode.
     */
    private SignResuBean signResu;

    public SignResuBean getSignResu() {
        return signResu;
    }

    public void setSignResu(SignResuBean signResu) {
        this.signResu = signResu;
    }

    /**
     * signCode 1 signed, -1 refused with msg.
     */
    public static class SignResuBean {

        /**
         * Boxed, so an absent code is null and equals neither 1 nor -1.
         */
        private Integer signCode;
        private String msg;

        public Integer getSignCode() {
            return signCode;
        }

        public void setSignCode(Integer signCode) {
            this.signCode = signCode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
