/*
 * Mutable holder for an operation type, an error code and a login code string. It can be built all
 * at once through the three-argument constructor, or built empty and then filled through the
 * setters.
 */
package com.brivania.help_cat.model.bus;

public class WeiXin {
    /**
     * 操作类型
     */
    private int type;
    /**
     * 错误码
     */
    private int errCode;

    //微信登录获取的code
    private String code;

    /**
     * Leaves type and errCode at 0 and code null until the setters run, so a 0 errCode here cannot
     * be told apart from one that was explicitly set to 0.
     */
    public WeiXin() {
    }


    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WeiXin(int type, int errCode, String code) {
        this.type = type;

        this.errCode = errCode;
        this.code = code;
    }
}
