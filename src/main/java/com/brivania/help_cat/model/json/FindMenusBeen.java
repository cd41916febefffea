/*
 * Describes one menu entry: an id, display text and icon, a jumpType code choosing how url is
 * opened, and a free type string. All fields are wrapper or reference types, so any of them may be
 * null when not set.
 */
package com.brivania.help_cat.model.json;

/**
 * jumpType 1 opens an in-app route, 2 a web page, 3 an outside app.
 */
public class FindMenusBeen {

    private Integer id;
    private String name;
    private String icon;
    private String desc;
    /**
     * Integer, not int, so callers comparing codes must guard against null before unboxing.
     */
    private Integer jumpType;
    private String url;
    private String type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
