/*
 * Holds two strings, collectInfo and val, the same pair of names found in
 * NeedExamineUserDoingBeen.
 */
package com.brivania.help_cat.model.json.examine;

public class VerificationContentBeen {

    private String collectInfo;

    private String val;

    public String getCollectInfo() {
        return collectInfo;
    }

    public String getVal() {
        return val;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
