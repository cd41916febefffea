package com.brivania.help_cat.model;

/**
 * Reply of /user/getCode: only code and msg are read (1 = code sent).
 */
public class MessageCodeModel extends BaseModel {
}
