/*
 * Mutable holder for one platform notice: title, content text and creation time.
 */
package com.brivania.help_cat.model.json.platform_notice;

public class PlatformNoticeDataListBeen {

    private String title;
    private String content;
    /**
     * Boxed Long, so a notice without a time gives null, and unboxing it throws.
     */
    private Long createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
