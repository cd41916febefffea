package com.brivania.help_cat.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Keeps the JSON list of backup backend addresses from the secure config.
 */
public class ConfigUrlCache {

    public static String getStringCache() {
        return SPUtils.getInstance("newxzk").getString("ConfigUrlCache");
    }

    public static void saveStringCache(String urlsJson) {
        SPUtils.getInstance("newxzk").put("ConfigUrlCache", urlsJson);
    }
}
