package com.calleno.im_lib.entity;

/**
 * 客服常用问题: one entry of the question list customer service sends (businessType 18).
 */
public class CusCommonProblemBeen {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
