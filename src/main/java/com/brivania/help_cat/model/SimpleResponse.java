/*
 * Carries an int code and a msg string and converts them into a BaseModel.
 */
package com.brivania.help_cat.model;

import java.io.Serializable;

/**
 * <p>描述：服务器返回简单响应</p>
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;

    /**
     * Returns a new BaseModel on every call, with code copied by value and msg sharing the same
     * String reference.
     */
    public BaseModel toLzyResponse() {
        BaseModel resp = new BaseModel();
        resp.code = this.code;
        resp.msg = this.msg;
        return resp;
    }
}
