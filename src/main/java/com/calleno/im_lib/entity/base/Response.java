package com.calleno.im_lib.entity.base;

/**
 * The result of a written request. code is IMConstant.MSG_STATUS_SENDING while its ack is still
 * awaited, IMConstant.MSG_STATUS_SEND when the request needs none.
 */
public class Response {
    private final int code;

    public Response(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
