package com.brivania.help_cat.utils;

/**
 * The request builders are RequestJsonBuilder's; this name carries them, plus the one name some
 * callers use for a builder there.
 */
public class RequestParams extends RequestJsonBuilder {

    public static String buildStatusPageRequestJson(int status, int pageNum, int pageSize) {
        return buildStatusPageSizeJson(status, pageSize, pageNum);
    }
}
