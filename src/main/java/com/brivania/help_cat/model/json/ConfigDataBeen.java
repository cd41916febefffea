package com.brivania.help_cat.model.json;

/**
 * config is the base64 of the 3DES-encrypted ConfigDataJsonBeen.
 */
public class ConfigDataBeen {

    private String config;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
