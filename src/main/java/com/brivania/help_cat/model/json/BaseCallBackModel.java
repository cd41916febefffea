package com.brivania.help_cat.model.json;

/**
 * The reply envelope as ApiCallback reads it. data is kept as text: fastjson hands an object or
 * array over as its JSON, a number or boolean as its string, so each caller parses it itself.
 */
public class BaseCallBackModel {

    public int code;
    public String msg;
    public String data;
}
