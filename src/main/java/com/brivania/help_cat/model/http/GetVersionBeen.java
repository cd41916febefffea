/*
 * Holds three version strings named v1, v2 and v3, each null until set; the class neither compares
 * nor parses them.
 */
package com.brivania.help_cat.model.http;

public class GetVersionBeen {

    private String v1;
    private String v2;
    private String v3;

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV2() {
        return v2;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }
}
