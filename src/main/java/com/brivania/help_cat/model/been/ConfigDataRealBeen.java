/*
 * Persists seven string fields of the config in Realm so they outlast a restart; imHost, imPort,
 * apiBaseUrls, swWx, jubao_email and cusConnectTime are not among them.
 */
package com.brivania.help_cat.model.been;

import io.realm.RealmObject;

/**
 * The stored part of ConfigDataJsonBeen, kept as the only row of its Realm table.
 */
public class ConfigDataRealBeen extends RealmObject {

    /**
     * Realm turns each private field into a column, so adding, removing or renaming one changes
     * the schema and needs a migration or a reset of the stored data.
     */
    private String phoneRegix;
    private String xlGameId;
    private String xlGameKey;
    private String wjsId;
    private String jgSec;
    private String jgKey;
    private String cusQQ;

    public String getPhoneRegix() {
        return phoneRegix;
    }

    /**
     * On a managed object this setter, like every setter here, writes through to the database and
     * must run inside a write transaction, or Realm throws.
     */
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
}
