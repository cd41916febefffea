/*
 * Holds the decrypted config: a chat host and port, a list of API base addresses, a phone pattern,
 * several id and key strings, contact values and a connect time. Every field is a plain value with
 * a getter and setter and nothing is validated, so an entry that is never set stays null, or 0 for
 * cusConnectTime.
 */
package com.brivania.help_cat.model.been;

import java.util.ArrayList;

/**
 * The decrypted config of /config/getSecConfigs. cusConnectTime is in milliseconds.
 */
public class ConfigDataJsonBeen {

    private String imHost;
    /**
     * The port is kept as a string, so a caller needing a number must parse it, and a null or
     * non-numeric value fails at that point rather than here.
     */
    private String imPort;
    private ArrayList<String> apiBaseUrls;
    private String phoneRegix;
    private String xlGameId;
    private String xlGameKey;
    private String wjsId;
    private String jgSec;
    private String jgKey;
    private String cusQQ;
    private String swWx;
    private String jubao_email;
    private long cusConnectTime;

    public String getImHost() {
        return imHost;
    }

    public void setImHost(String imHost) {
        this.imHost = imHost;
    }

    public String getImPort() {
        return imPort;
    }

    public void setImPort(String imPort) {
        this.imPort = imPort;
    }

    /**
     * The getter returns the stored list itself, not a copy, so adding to or clearing the result
     * changes this config; it is null until set.
     */
    public ArrayList<String> getApiBaseUrls() {
        return apiBaseUrls;
    }

    public void setApiBaseUrls(ArrayList<String> apiBaseUrls) {
        this.apiBaseUrls = apiBaseUrls;
    }

    /**
     * The pattern is held as text and never compiled here, so an invalid pattern only surfaces
     * when a caller compiles it.
     */
    public String getPhoneRegix() {
        return phoneRegix;
    }

    public void setPhoneRegix(String phoneRegix) {
        this.phoneRegix = phoneRegix;
    }

    public String getXlGameId() {
        return xlGameId;
    }

    public void setXlGameId(String xlGameId) {
        this.xlGameId = xlGameId;
    }

    public String getXlGameKey() {
        return xlGameKey;
    }

    public void setXlGameKey(String xlGameKey) {
        this.xlGameKey = xlGameKey;
    }

    public String getWjsId() {
        return wjsId;
    }

    public void setWjsId(String wjsId) {
        this.wjsId = wjsId;
    }

    public String getJgSec() {
        return jgSec;
    }

    public void setJgSec(String jgSec) {
        this.jgSec = jgSec;
    }

    public String getJgKey() {
        return jgKey;
    }

    public void setJgKey(String jgKey) {
        this.jgKey = jgKey;
    }

    public String getCusQQ() {
        return cusQQ;
    }

    public void setCusQQ(String cusQQ) {
        this.cusQQ = cusQQ;
    }

    public String getSwWx() {
        return swWx;
    }

    public void setSwWx(String swWx) {
        this.swWx = swWx;
    }

    /**
     * The underscored field name carries through to the accessor names getJubao_email and
     * setJubao_email.
     */
    public String getJubao_email() {
        return jubao_email;
    }

    public void setJubao_email(String jubao_email) {
        this.jubao_email = jubao_email;
    }

    /**
     * Reads 0 when never set; since the value is in milliseconds, 30000 stands for 30 seconds.
     */
    public long getCusConnectTime() {
        return cusConnectTime;
    }

    public void setCusConnectTime(long cusConnectTime) {
        this.cusConnectTime = cusConnectTime;
    }
}
