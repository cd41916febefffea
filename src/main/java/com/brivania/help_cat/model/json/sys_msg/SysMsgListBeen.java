/*
 * Mutable holder for one system message: text id, title, content and creation time.
 */
package com.brivania.help_cat.model.json.sys_msg;

/**
 * id grows with each new notice and is kept as text (SP SystemMsgId).
 */
public class SysMsgListBeen {

    /**
     * Compare ids by parsing them to numbers: as text "9" sorts after "10" even though 10 is
     * newer.
     */
    private String id;
    private String title;
    private String content;
    /**
     * Boxed Long, null when unset.
     */
    private Long createDate;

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
