/*
 * Plain data holder for Android and iOS download links, a generic download link, text content, a
 * force-update flag, an OS type, a sort value, a creation time and three integers v1, v2 and v3,
 * each kept through plain getters and setters with no checks.
 */
package com.brivania.help_cat.model.json;

public class GetVersionJsonBeen {

    private String androidDownUrl;
    private String content;
    /**
     * This field has a setter but no getter, so it can be filled but not read back through this
     * class.
     */
    private long createDate;
    private String downLoadUrl;
    private int id;
    private String iosDownUrl;
    /**
     * Because the accessors are isForceUpdate and setForceUpdate, JavaBean rules name this
     * property forceUpdate, not isForceUpdate.
     */
    private boolean isForceUpdate;
    private int osType;
    private int sort;
    private int v1;
    private int v2;
    private int v3;

    public String getAndroidDownUrl() {
        return androidDownUrl;
    }

    public String getContent() {
        return content;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public int getId() {
        return id;
    }

    public String getIosDownUrl() {
        return iosDownUrl;
    }

    public int getOsType() {
        return osType;
    }

    public int getSort() {
        return sort;
    }

    public int getV1() {
        return v1;
    }

    public int getV2() {
        return v2;
    }

    public int getV3() {
        return v3;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setAndroidDownUrl(String androidDownUrl) {
        this.androidDownUrl = androidDownUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * Writes the isForceUpdate field; the parameter name drops the is prefix.
     */
    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIosDownUrl(String iosDownUrl) {
        this.iosDownUrl = iosDownUrl;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setV1(int v1) {
        this.v1 = v1;
    }

    public void setV2(int v2) {
        this.v2 = v2;
    }

    public void setV3(int v3) {
        this.v3 = v3;
    }
}
