package com.brivania.help_cat.constant;

public class Constant {
    /**
     * The backend the app falls back to after the configured addresses; App sets it at start from
     * the system property helpcat.baseUrl, loopback when unset.
     */
    public static String BASE_URL = "http://127.0.0.1:8080";
    /** Set once the secure config has been loaded. */
    public static boolean DisabledFlag = false;
}
