/*
 * Holds one banned user as plain private fields. The getters and setters keep the underscores
 * (getNick_name, setClose_reason), so their bean property names match the snake_case keys, and
 * renaming a method changes which key a name-based mapper reads. No method holds any logic.
 */
package com.brivania.help_cat.model.json.black_list;

/**
 * A banned user, with the server's snake_case keys. status -1 is a permanent ban.
 */
public class BlackListJsonBeen {

    private String id;
    private String nick_name;
    private String head_img_url;
    /**
     * Boxed Integer, null when absent, so check for null before unboxing it to compare with -1.
     */
    private Integer status;
    private String close_reason;
    private String deal;
    /**
     * Two separate Long timestamps, do_close_date and close_date. This class does not relate them,
     * and either may be null.
     */
    private Long do_close_date;
    private Long close_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getClose_reason() {
        return close_reason;
    }

    public void setClose_reason(String close_reason) {
        this.close_reason = close_reason;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public Long getDo_close_date() {
        return do_close_date;
    }

    public void setDo_close_date(Long do_close_date) {
        this.do_close_date = do_close_date;
    }

    public Long getClose_date() {
        return close_date;
    }

    public void setClose_date(Long close_date) {
        this.close_date = close_date;
    }
}
