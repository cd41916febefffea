package com.brivania.help_cat.model;

/**
 * The code and msg of every reply envelope: code 1 is success, 0 an ordinary failure with msg,
 * -1 a missing or expired token. Callers read the public fields or the getters.
 */
public class BaseModel {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
